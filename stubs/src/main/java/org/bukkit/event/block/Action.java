//Stand-in for Bukkit's Action: the stand-in server's players right-click blocks only.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
