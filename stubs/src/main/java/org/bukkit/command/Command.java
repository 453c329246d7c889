//Stand-in for Bukkit's Command: the command handed to onCommand with its label.
package org.bukkit.command;

public class Command {
}
