//Stand-in for the plug-in's Metrics, which reports to a statistics server: this one sends nothing.
package me.VelnoBex.ChristmasChest;

import java.io.IOException;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final PluginDescriptionFile description;

	public Metrics(JavaPlugin plugin) throws IOException {
		description = plugin.getDescription();
	}

	public void start() {
		System.out.println("[Metrics] " + description.getName() + " " + description.getVersion() + ": no statistics are sent (stand-in)");
	}
}
