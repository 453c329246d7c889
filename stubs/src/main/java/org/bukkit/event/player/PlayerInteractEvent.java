//Stand-in for Bukkit's PlayerInteractEvent: a player right-clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {

	public PlayerInteractEvent(Player player, Block block) {
		super(player, block);
	}

	/**
	 * Fixed, unlike Bukkit, which reports the real action.
	 */
	public Action getAction() {
		return Action.RIGHT_CLICK_BLOCK;
	}

	public Block getClickedBlock() {
		return block;
	}
}
