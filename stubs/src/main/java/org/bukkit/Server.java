//Stand-in for the Minecraft server that hosts Bukkit plug-ins, not the real one: it loads the jars in plugins/, enables them,
//then takes console lines for players, commands and block events (see README) and prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this class loads the plug-ins and reads the console
 * lines itself.
 */
public class Server {

	final Map<String, Player> players = new HashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", null);
	//The placed blocks, "world x y z" to material, kept in the server's folder across restarts.
	private final Properties blocks = new Properties();
	private final File blockFile = new File("blocks.properties");

	public static void main(String[] args) throws Exception {
		List<ClassLoader> loaders = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			loaders.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		run(new BufferedReader(new InputStreamReader(System.in)), loaders.toArray(new ClassLoader[0]));
	}

	//Enables the plug-in behind each class loader, then runs the console lines until "stop" or their end.
	public static void run(BufferedReader in, ClassLoader... loaders) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		server.worlds.put("world", new World("world"));
		server.worlds.put("world_nether", new World("world_nether"));
		if (server.blockFile.exists()) {
			try (FileReader r = new FileReader(server.blockFile)) {
				server.blocks.load(r);
			}
		}
		for (ClassLoader loader : loaders) {
			JavaPlugin plugin = JavaPlugin.load(loader);
			for (String command : plugin.getDescription().getCommands().keySet()) {
				server.commands.put(command.toLowerCase(), plugin);
			}
			plugin.onEnable();
			System.out.println("Enabled " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion());
		}
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.handle(line.trim().split("\\s+"));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private void handle(String[] w) throws Exception {
		boolean blockEvent = w[0].matches("place|click|break");
		Player player = Bukkit.getPlayer(w[blockEvent ? 1 : 0]);
		if (w[0].startsWith("/")) {
			command(console, w, 0);
		} else if (w[0].equals("join")) {
			//Joining again changes the permissions; the inventory stays.
			player = players.computeIfAbsent(w[1].toLowerCase(), k -> new Player(w[1]));
			player.permissions.clear();
			player.permissions.addAll(Arrays.asList(w).subList(2, w.length));
			System.out.println("* " + player.getName() + " joined with " + player.permissions);
		} else if (player == null) {
			System.out.println("Not a console line, or the player is not online: " + String.join(" ", w));
		} else if (blockEvent) {
			blockEvent(w[0], player, new Location(worlds.get(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])));
		} else if (w.length > 1 && w[1].startsWith("/")) {
			command(player, w, 1);
		}
	}

	//Runs the command that starts at w[at] for the plug-in that declares it; its usage is shown when onCommand returns false.
	private void command(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		JavaPlugin plugin = commands.get(label.toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, at + 1, w.length))) {
			sender.sendMessage(plugin.getDescription().getCommands().get(label.toLowerCase()).get("usage").toString().replace("<command>", label));
		}
	}

	private void blockEvent(String action, Player player, Location location) throws IllegalAccessException, IOException {
		String where = location.toString();
		Material type = Material.valueOf(blocks.getProperty(where, "AIR"));
		Event event;
		if (action.equals("place")) {
			player.itemInHand = player.getInventory().stream().filter(item -> item.type == Material.CHEST).findFirst().orElse(null);
			if (player.itemInHand == null) {
				System.out.println("* " + player.getName() + " has no chest to place");
				return;
			}
			blocks.setProperty(where, Material.CHEST.name());
			// The place event is never checked for cancellation, so the chest stays and leaves the
			// inventory, whereas Bukkit undoes a cancelled placement.
			pluginManager.callEvent(new BlockPlaceEvent(new Block(location, Material.CHEST), player));
			player.getInventory().remove(player.itemInHand);
			System.out.println("* " + player.getName() + " placed a chest at " + where);
		} else if (action.equals("click")) {
			pluginManager.callEvent(event = new PlayerInteractEvent(player, new Block(location, type)));
			System.out.println("* " + player.getName() + " right-clicked " + type + " at " + where
					+ (event.isCancelled() ? ": kept closed" : type == Material.CHEST ? ": chest opened" : ""));
			return;
		} else {
			pluginManager.callEvent(event = new BlockBreakEvent(new Block(location, type), player));
			if (!event.isCancelled()) {
				blocks.remove(where);
			}
			System.out.println("* " + player.getName() + (event.isCancelled() ? " could not break " : " broke ") + type + " at " + where
					+ (event.isCancelled() ? ": left standing" : ""));
		}
		try (Writer out = new FileWriter(blockFile)) {
			blocks.store(out, "Blocks placed on the stand-in server");
		}
	}
}
