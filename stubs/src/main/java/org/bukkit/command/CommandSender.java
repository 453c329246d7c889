//Stand-in for Bukkit's CommandSender: the console or a player; what it is sent is printed under its name.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

	private final String name;
	//Null for the console, which holds every permission.
	public final Set<String> permissions;

	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
