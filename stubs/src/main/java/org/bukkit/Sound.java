//Stand-in for Bukkit's Sound: the sounds the plug-in's default config names.
package org.bukkit;

public enum Sound {
	GHAST_SCREAM, GHAST_SCREAM2
}
