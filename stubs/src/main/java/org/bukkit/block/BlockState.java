//Stand-in for Bukkit's BlockState: the state of a block that is no chest.
package org.bukkit.block;

public class BlockState {
}
