//Stand-in for Bukkit's static access to the server: the stand-in server's online players and worlds.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	//Online players are found by name in any case.
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
}
