//Stand-in for Bukkit's Player: an online player of the stand-in server; what the player sees is printed.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final PlayerInventory inventory = new PlayerInventory();
	public ItemStack itemInHand;

	public Player(String name) {
		super(name, new HashSet<String>());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void updateInventory() {
		System.out.println("* " + getName() + "'s inventory: " + inventory);
	}

	/**
	 * Volume and pitch are ignored, and the sound is printed, not played.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("* " + getName() + " hears " + sound + " at " + location);
	}
}
