//Stand-in for Bukkit's PlayerInventory: the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayerInventory extends ArrayList<ItemStack> {

	public void addItem(ItemStack... items) {
		addAll(Arrays.asList(items));
	}
}
