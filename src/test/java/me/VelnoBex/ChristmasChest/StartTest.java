/*
 * Starts the server with no console lines, so only enabling runs, and checks the header and
 * default keys of the config.yml it writes. Changing one value and starting again shows that
 * writing the defaults leaves a changed value as it is.
 */
package me.VelnoBex.ChristmasChest;

import static me.VelnoBex.ChristmasChest.ServerConsole.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enablingWritesTheDefaultConfigAndKeepsChangedValues() throws Exception {
		fresh();
		has(run(), "Enabled ChristmasChest 1.0");
		String config = read("config.yml");
		assertTrue(config.startsWith("# Christmas Chest © ExampleAuthor\n"), config);
		has(config, "Prefix: '&0[&ChristmasChest&0]'", "RewardText: Here you go!", "Items:", "  Wood:", "    Percentage: 50",
				"    Name: '&4Display Name'", "    - '&4Line 1'", "    Item: Wood:0", "  Cake:", "    Item: Cake:0", "CooldownTime: '1'",
				"CooldownMessage: ", "NoPermsMessage: ", "Sound: GHAST_SCREAM", "CooldownSound: GHAST_SCREAM2");
		setConfig("RewardText", "Merry Christmas!");
		run();
		has(read("config.yml"), "RewardText: Merry Christmas!", "CooldownTime: '1'");
	}
}
