/*
 * Drives the plug-in through the console server and checks chest registration, rewards, cooldowns
 * and breaking against what the server prints and the files it leaves in the data folder. Each
 * call to run() is one server start, and the files one run writes are read by the next, which is
 * how restarts are covered. Each test begins with fresh(), so no chest file, cooldown record or
 * placed block carries over from another test. Items from /cchest create stay in Steve's inventory
 * when he joins again, so a place after losing cchest.admin puts down a plain chest.
 */
package me.VelnoBex.ChristmasChest;

import static me.VelnoBex.ChristmasChest.ServerConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class ChestTest {

	static final String CREATE = "Steve /cchest create";

	@Test
	void placingRegistersTheChestUnderTheNextNumber() throws Exception {
		fresh();
		// Three chests are made but only two are placed as admin. The third is placed after Steve
		// rejoins without cchest.admin, so it gets the refusal and no third file.
		String out = run("join Steve cchest.admin", CREATE, CREATE, CREATE, "place Steve world 1 64 1", "place Steve world 2 64 1",
				"join Steve", "place Steve world 3 64 1");
		has(out, "§fSuccessfully placed Christmas Chest", "[Steve] §4You don't have", "* Steve placed a chest at world 3 64 1");
		has(read("ChristmasChest1.yml"), "X:1.0", "Y:64.0", "Z:1.0", "World:world");
		has(read("ChristmasChest2.yml"), "X:2.0");
		assertFalse(new File(DATA, "ChristmasChest3.yml").exists());
	}

	@Test
	void onlyAChristmasChestRewards() throws Exception {
		fresh();
		// Chest 1 is registered. The chests at world 2 64 1 and world_nether 1 64 1 are plain. The
		// nether one has chest 1's coordinates, so a match must compare the world as well.
		String out = run("join Steve cchest.admin", CREATE, CREATE, CREATE, "place Steve world 1 64 1", "join Steve",
				"place Steve world 2 64 1", "place Steve world_nether 1 64 1", "click Steve world 2 64 1", "click Steve world_nether 1 64 1",
				"click Steve world 1 64 1");
		has(out, "CHEST at world 2 64 1: chest opened", "CHEST at world_nether 1 64 1: chest opened", "[Steve] §0[§ChristmasChest§0] §fHere you go!",
				"* Steve hears GHAST_SCREAM at world 1 64 1", "CHEST at world 1 64 1: kept closed");
		// All three created chests were placed, so the reward, one of the configured items, must
		// be the only thing in the inventory. The newline right after the closing bracket rules
		// out any further item.
		assertTrue(out.matches("(?s).*inventory: \\[(WOOD|CAKE):0 name=§4Display Name lore=\\[§4Line 1, §3Line 2\\]\\]\n.*"), out);
		// A reward leaves a record for the player, named after him.
		assertTrue(new File(DATA, "Steve.yml").exists());
	}

	@Test
	void cooldownHoldsAcrossRestartsUntilReset() throws Exception {
		fresh();
		run("join Steve cchest.admin", CREATE, "place Steve world 1 64 1");
		setConfig("CooldownTime", "1d");
		has(run("join Steve", "click Steve world 1 64 1"), "Here you go!");
		// A new server start finds the claim from the previous run, so the cooldown is read back
		// from disk.
		String out = run("join Steve", "click Steve world 1 64 1");
		has(out, "§fYou can't get the Christmas Chest yet!", "* Steve hears GHAST_SCREAM2", "CHEST at world 1 64 1: kept closed");
		assertFalse(out.contains("inventory"), out);
		// The reset comes from the console, which holds every permission.
		has(run("join Steve", "/cchest reset Steve", "click Steve world 1 64 1"), "§fSuccessfully reset the time for Steve!", "Here you go!");
	}

	@Test
	void cooldownUnits() throws Exception {
		fresh();
		run("join Steve cchest.admin", CREATE, "place Steve world 1 64 1");
		//A claim made 25 hours ago, written as the plug-in writes it.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.HOUR, -25);
		// Month is written zero-based, as Calendar.MONTH gives it, and %te writes the day without
		// a leading zero.
		String claim = String.format("Hours:%1$tH\nDays:%1$te\nMinutes:%1$tM\nMonth:%2$d\nSeconds:%1$tS\n", c, c.get(Calendar.MONTH));
		// Against a claim 25 hours old: 1d is 24 h and has passed, and 2d is 48 h and has not.
		// 1450m is 24 h 10 min and has passed. 90100s is 25 h 1 min 40 s and has not, and 1M has
		// not.
		for (String unit : new String[] {"1d yes", "2d no", "1450m yes", "90100s no", "1M no", "1 yes"}) {
			// The value is quoted so YAML keeps it a string, as the default '1' is.
			setConfig("CooldownTime", "'" + unit.split(" ")[0] + "'");
			// The claim is written again each round because a successful click replaces it with
			// the time of that click.
			Files.write(new File(DATA, "Steve.yml").toPath(), claim.getBytes());
			assertEquals(unit.endsWith("yes"), run("join Steve", "click Steve world 1 64 1").contains("Here you go!"), unit);
		}
	}

	@Test
	void breakingTheMiddleChestKeepsTheOthers() throws Exception {
		fresh();
		// Once chest 2 is broken, world 2 64 1 is air, and the click there gets no suffix. The
		// fourth chest, placed after the break, must still be recognised. A click the plug-in
		// cancels, whether for a reward or a cooldown, shows as kept closed.
		has(run("join Steve cchest.admin", CREATE, CREATE, CREATE, CREATE, "place Steve world 1 64 1", "place Steve world 2 64 1",
				"place Steve world 3 64 1", "break Steve world 2 64 1", "place Steve world 4 64 1", "click Steve world 1 64 1",
				"click Steve world 2 64 1", "click Steve world 3 64 1", "click Steve world 4 64 1"),
				"§fSuccessfully removed Christmas Chest", "* Steve broke CHEST at world 2 64 1", "right-clicked AIR at world 2 64 1\n",
				"world 1 64 1: kept closed", "world 3 64 1: kept closed", "world 4 64 1: kept closed");
	}

	@Test
	void breakingIsRefusedWithoutPermissionAndPlainChestsAreLeftAlone() throws Exception {
		fresh();
		// Chest 1 is registered by the admin. Chest 2 is placed plain after Steve loses
		// cchest.admin.
		String out = run("join Steve cchest.admin", CREATE, CREATE, "place Steve world 1 64 1", "join Steve", "place Steve world 2 64 1",
				"break Steve world 1 64 1", "break Steve world 2 64 1", "click Steve world 1 64 1");
		has(out, "could not break CHEST at world 1 64 1: left standing", "* Steve broke CHEST at world 2 64 1", "world 1 64 1: kept closed");
		// The permission message is counted exactly, so any extra refusal fails the test, for
		// example one on breaking the plain chest.
		assertEquals(2, count(out, "You don't have permissions"), out);
	}
}
