//Stand-in for Bukkit's Material: the blocks and items the plug-in and its default config name.
package org.bukkit;

public enum Material {
	AIR, CHEST, WOOD, CAKE;

	//Finds a material by name in any case, with spaces for underscores; null when there is none.
	public static Material matchMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(name.replace(' ', '_'))) {
				return m;
			}
		}
		return null;
	}
}
