/*
 * Checks the /cchest subcommands through the console server. It covers create handing out the
 * chest item and reload reading config.yml again in the middle of a run. It also covers the
 * replies to a sender without permission, to missing arguments and to a player who is not online.
 */
package me.VelnoBex.ChristmasChest;

import static me.VelnoBex.ChristmasChest.ServerConsole.*;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CommandTest {

	@Test
	void createGivesTheChristmasChestItem() throws Exception {
		fresh();
		has(run("join Steve cchest.admin", "Steve /cchest create"), "* Steve's inventory: [CHEST:0 name=§lChristmas Chest lore=null]",
				"[Steve] §0[§ChristmasChest§0] §fPlace it to create a christmas chest!");
	}

	@Test
	void reloadReadsTheConfigAnew() throws Exception {
		fresh();
		// The edit runs after the server start has written config.yml and before the reload, so
		// only the reload can pick up the new prefix.
		Runnable edit = () -> setConfig("Prefix", "'&2[Xmas]'");
		has(run("join Steve cchest.admin", edit, "Steve /cchest reload", "Steve /cchest create"),
				"[Steve] §2[Xmas] §fSuccessfully reloaded config!", "[Steve] §2[Xmas] §fPlace it");
	}

	@Test
	void refusalsAndUsage() throws Exception {
		fresh();
		String out = run("join Alex", "Alex /cchest create", "/cchest", "/cchest reset Nobody");
		has(out, "[Alex] §4You don't have permissions to do this!", "[Alex] /cchest reload | create | reset <player>",
				"[CONSOLE] §cUsages:", "[CONSOLE] §c/cchest reset [Player]", "[CONSOLE] §0[§ChristmasChest§0] §fThat player is not online!");
		assertFalse(out.contains("inventory"), out);
	}
}
