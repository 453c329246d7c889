//Stand-in for Bukkit's FileConfiguration: settings read from and written to a YAML file with SnakeYAML, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	//Nested maps, as SnakeYAML reads them; a path such as "Items.Wood.Name" walks them.
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private String header;
	private boolean copyHeader, copyDefaults;

	private FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	//Reads the file, or starts empty when there is none.
	public static FileConfiguration load(File file) {
		Map<String, Object> values = null;
		if (file.exists()) {
			try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				values = new Yaml().load(r);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new FileConfiguration(values == null ? new LinkedHashMap<String, Object>() : values, new LinkedHashMap<String, Object>());
	}

	//Writes the header when copyHeader is on and the defaults missing from the file when copyDefaults is on.
	public void save(File file) throws IOException {
		if (copyDefaults) {
			merge(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(options).dump(values);
		if (copyHeader && header != null) {
			text = "# " + header.replace("\n", "\n# ") + "\n\n" + text;
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object there = into.get(e.getKey());
			if (there == null) {
				into.put(e.getKey(), e.getValue());
			} else if (there instanceof Map && e.getValue() instanceof Map) {
				merge((Map<String, Object>) e.getValue(), (Map<String, Object>) there);
			}
		}
	}

	//The options are kept on the configuration itself.
	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyHeader(boolean copyHeader) {
		this.copyHeader = copyHeader;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	//An array is kept as a list, as YAML writes and reads it.
	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = defaults;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		map.put(keys[keys.length - 1], value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
	}

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	//The value in the file, else the default.
	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public FileConfiguration getConfigurationSection(String path) {
		Object value = find(values, path), fallback = find(defaults, path);
		return new FileConfiguration(value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>(),
				fallback instanceof Map ? (Map<String, Object>) fallback : new LinkedHashMap<String, Object>());
	}

	//The keys in the file and in the defaults.
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>(values.keySet());
		keys.addAll(defaults.keySet());
		return keys;
	}
}
