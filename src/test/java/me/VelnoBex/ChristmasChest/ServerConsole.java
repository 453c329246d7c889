package me.VelnoBex.ChristmasChest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;

//Runs the stand-in server in the test folder on the plug-in's built classes, fed console lines.
class ServerConsole {

	static final File DATA = new File("plugins/ChristmasChest");

	//Starts a server with no config, chests, cooldowns or blocks.
	static void fresh() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		new File("blocks.properties").delete();
	}

	//Runs the server until the lines end and returns what it printed; a Runnable among them runs when the server reaches it.
	static String run(Object... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			Server.run(new BufferedReader(new StringReader("")) {
				int next;
				public String readLine() {
					while (next < lines.length && lines[next] instanceof Runnable) {
						((Runnable) lines[next++]).run();
					}
					return next < lines.length ? (String) lines[next++] : null;
				}
			}, ServerConsole.class.getClassLoader());
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	//Sets a top-level key in config.yml, as an admin edits the file.
	static void setConfig(String key, String value) {
		try {
			Path config = new File(DATA, "config.yml").toPath();
			String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
			Files.write(config, text.replaceAll("(?m)^" + key + ":.*$", key + ": " + value).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, file).toPath()), StandardCharsets.UTF_8);
	}

	static int count(String out, String part) {
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), () -> "missing \"" + part + "\" in:\n" + out);
		}
	}
}
