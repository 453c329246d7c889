//Stand-in for Bukkit's ChatColor: the colour codes the plug-in names, written as '§' and a code.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	//Turns the alternate character followed by a colour or format code into a '§' code.
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll("(?i)" + Pattern.quote(String.valueOf(alt)) + "([0-9A-FK-OR])", "\u00A7$1");
	}

	public static String stripColor(String text) {
		return text.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
