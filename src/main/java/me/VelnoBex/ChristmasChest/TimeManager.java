package me.VelnoBex.ChristmasChest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Tracks one player's cooldown in a file named after the player, which stores the time of the last
 * claim.
 */
public class TimeManager {

	File f;
	Player p;
	String crmsg = "Christmas Chest © SampleMaker";
	String cooldown = ChristmasChest.getInstance().fc.getString("CooldownTime");
	public TimeManager(Player p) {
		this.p = p;
		this.f = new File("plugins/ChristmasChest/" + p.getName() + ".yml");
	}
	/**
	 * Removing the file makes isAble return true.
	 */
	public void setAble() {
		f.delete();
	}
	public void appendCR(BufferedWriter bw) {
		try {
			bw.append(crmsg);
			bw.newLine();
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public boolean isAble() {
		// No file means no claim is on record, so the player may claim.
		if (!f.exists()) {
			return true;
		}
		// Cooldown unit is the last character: M = months (30 days), d = days, m = minutes, s = seconds
		int seconds = 0;
		// For example, "2d" gives 2 * 24 * 60 * 60 = 172800 seconds. Any other last character
		// leaves seconds at 0, so the check below always passes.
		switch (cooldown.charAt(cooldown.length()-1)) {
		case 'M':
			seconds += toInt() * 30 * 24 * 60 * 60;
			break;
		case 'd':
			seconds += toInt() * 24 * 60 * 60;
			break;
		case 'm':
			seconds += toInt() * 60;
			break;
		case 's':
			seconds += toInt();
			break;
			default:
				break;
		}
		// Rebuilds the stored claim in this year, or the year before when that lies ahead, and
		// counts the seconds since, so hours, month lengths and the new year are taken in.
		Calendar claim = Calendar.getInstance();
		claim.set(claim.get(Calendar.YEAR), getMonths(), getDays(), getHours(), getMinutes(), getSeconds());
		if (claim.getTime().after(getCurrentDate())) {
			claim.add(Calendar.YEAR, -1);
		}
		long elapsedSeconds = (getCurrentDate().getTime() - claim.getTimeInMillis()) / 1000;
		if (elapsedSeconds >= seconds) {
			return true;
		}
		return false;
	}
	/**
	 * Parses cooldown without its last character as a number.
	 */
	public int toInt() {
		return Integer.parseInt(cooldown.substring(0, cooldown.length()-1));
	}
	public int getHours() {
		List<String> l = getLines();
		for (String s : l) {
			if (s.startsWith("Hours:")) {
				return Integer.parseInt(s.split(":")[1]);
			}
		}
		return 0;
	}
	public int getSeconds() {
		List<String> l = getLines();
		for (String s : l) {
			if (s.startsWith("Seconds:")) {
				return Integer.parseInt(s.split(":")[1]);
			}
		}
		return 0;
	}
	public int getMinutes() {
		List<String> l = getLines();
		for (String s : l) {
			if (s.startsWith("Minutes:")) {
				return Integer.parseInt(s.split(":")[1]);
			}
		}
		return 0;
	}
	public int getDays() {
		List<String> l = getLines();
		for (String s : l) {
			if (s.startsWith("Days:")) {
				return Integer.parseInt(s.split(":")[1]);
			}
		}
		return 0;
	}
	public int getMonths() {
		List<String> l = getLines();
		for (String s : l) {
			if (s.startsWith("Month:")) {
				return Integer.parseInt(s.split(":")[1]);
			}
		}
		return 0;
	}
	/**
	 * Writes the header, then the current Hours, Days, Minutes, Month and Seconds. getMonth is
	 * zero-based, as is the Calendar month that isAble sets from it.
	 */
	public void createPlayerData() {
		try {
			f.createNewFile();
			BufferedWriter bw = new BufferedWriter(new FileWriter(f));
			Date d = getCurrentDate();
			appendCR(bw);
			bw.append("Hours:" + d.getHours());bw.newLine();
			bw.append("Days:" + d.getDate());bw.newLine();
			bw.append("Minutes:" + d.getMinutes());bw.newLine();
			bw.append("Month:" + d.getMonth());bw.newLine();
			bw.append("Seconds:" + d.getSeconds());bw.newLine();
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	public Date getCurrentDate() {
		Calendar cal = Calendar.getInstance();
		return cal.getTime();
	}
	public boolean playerDataExists() {
		return f.exists();
	}
	/**
	 * Returns an empty list when the file is missing and null when reading fails.
	 */
	public List<String> getLines() {
		if (!f.exists()) {
			return new ArrayList<>();
		}
		List<String> lines = null;
		 
		try {
			lines = Files.readAllLines(Paths.get("plugins/ChristmasChest/" + p.getName() + ".yml"), Charset.defaultCharset());
		} catch (IOException e) {
			e.printStackTrace();
		}
 
		return lines;
	}
}
