/*
 * Keeps one chest's location per numbered file, ChristmasChest<N>.yml, written as a header line
 * followed by X:, Y:, Z: and World: lines, and reads it back. The location constructor writes a
 * file only when none exists yet, setLoc rewrites it, and setDataNum moves it to a new number.
 * getLoc rebuilds a Location by parsing the lines that getAllLines reads for the current ccnum.
 */
package me.VelnoBex.ChristmasChest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ChestManager {

	/**
	 * Chest number used both in dataFile's name and in the path getAllLines reads.
	 */
	int ccnum;
	File dataFile;
	String crmsg = "Christmas Chest © SampleMaker";
	/**
	 * Set only by the location constructor or by setDataNum; the number-only constructor leaves it
	 * null.
	 */
	Location l;
	
	public ChestManager(int num, Location l) {
		ccnum = num;
		this.dataFile = new File(ChristmasChest.getInstance().getDataFolder(), "ChristmasChest" + num + ".yml");
		try {
			// createNewFile returns false when the file already exists, so a stored location is
			// kept rather than overwritten.
			if (dataFile.createNewFile()) {
				BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile));
				bw.append(crmsg);
				bw.newLine();
				bw.flush();
				bw.append("X:" + l.getX());bw.newLine();bw.flush();
				bw.append("Y:" + l.getY());bw.newLine();bw.flush();
				bw.append("Z:" + l.getZ());bw.newLine();bw.flush();
				bw.append("World:" + l.getWorld().getName());bw.newLine();bw.flush();
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.l = l;
	}
	public void setLoc(Location l) {
		// Deleting first lets createNewFile succeed, so the file is rewritten with the new
		// coordinates; the field l is not changed here.
		dataFile.delete();
		try {
			if (dataFile.createNewFile()) {
				BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile));
				bw.append(crmsg);
				bw.newLine();
				bw.flush();
				bw.append("X:" + l.getX());bw.newLine();bw.flush();
				bw.append("Y:" + l.getY());bw.newLine();bw.flush();
				bw.append("Z:" + l.getZ());bw.newLine();bw.flush();
				bw.append("World:" + l.getWorld().getName());bw.newLine();bw.flush();
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Touches no file; used to read, renumber or delete an existing chest.
	 */
	public ChestManager(int num) {
		ccnum = num;
		this.dataFile = new File(ChristmasChest.getInstance().getDataFolder(), "ChristmasChest" + num + ".yml");
	}
	/**
	 * Counts the chest files ChristmasChest<N>.yml in the data folder.
	 */
	public static int getChests() {
		File[] files = ChristmasChest.getInstance().getDataFolder().listFiles((dir, name) -> name.matches("ChristmasChest\\d+\\.yml"));
		return files == null ? 0 : files.length;
	}
	public void resetConfig() {
		dataFile.delete();
	}
	/**
	 * Deletes the file under the old number, then writes the location held in l under the new
	 * number. The number-only constructor leaves l unset, so it is then read from the old file first.
	 */
	public void setDataNum(int num) {
		if (l == null) {
			l = getLoc();
		}
		// l must already be read at this point, because getAllLines builds its path from ccnum,
		// which changes here.
		ccnum = num;
		dataFile.delete();
		this.dataFile = new File(ChristmasChest.getInstance().getDataFolder(), "ChristmasChest" + num + ".yml");
		try {
			if (dataFile.createNewFile()) {
				BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile));
				bw.append(crmsg);
				bw.newLine();
				bw.flush();
				bw.append("X:" + l.getX());bw.newLine();bw.flush();
				bw.append("Y:" + l.getY());bw.newLine();bw.flush();
				bw.append("Z:" + l.getZ());bw.newLine();bw.flush();
				bw.append("World:" + l.getWorld().getName());bw.newLine();bw.flush();
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public Location getLoc() {
		// Keys missing from the file leave x, y and z at 0 and world empty; the header's first
		// part matches no key and is skipped. For example, "X:12.5" splits into "X" and "12.5",
		// giving x = 12.5.
		float x = 0,y = 0,z = 0;
		String world = "";
		for (String s : getAllLines()) {
			if (s.split(":")[0].equalsIgnoreCase("X")) {
				x = Float.parseFloat(s.split(":")[1]);
			} else if (s.split(":")[0].equalsIgnoreCase("Y")) {
				y = Float.parseFloat(s.split(":")[1]);
			} else if (s.split(":")[0].equalsIgnoreCase("Z")) {
				z = Float.parseFloat(s.split(":")[1]);
			} else if (s.split(":")[0].equalsIgnoreCase("World")) {
				world = s.split(":")[1];
			}
		}
		return new Location(Bukkit.getWorld(world), x, y, z);
	}
	public List<String> getAllLines() {
		List<String> lines = null;
		 
		try {
			// The path is relative to the working directory. When reading fails, lines stays null
			// and null is returned.
			lines = Files.readAllLines(Paths.get("plugins/ChristmasChest/ChristmasChest" + ccnum + ".yml"), Charset.defaultCharset());
		} catch (IOException e) {
			e.printStackTrace();
		}
 
		return lines;
	}
}
