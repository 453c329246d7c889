//Stand-in for Bukkit's Block: a block of the stand-in server's worlds and its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

	private final Location location;
	private final Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	//A chest block's state is a Chest.
	public BlockState getState() {
		return type == Material.CHEST ? new Chest() : new BlockState();
	}
}
