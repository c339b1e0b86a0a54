// Bukkit API stand-in: YAML values by dotted path.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class YamlConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream input = new FileInputStream(file)) {
			config.load(input);
		} catch (IOException e) {
			// no file, no values
		}
		return config;
	}

	public void load(InputStream input) {
		load("", new Yaml().load(input));
	}

	private void load(String path, Map<?, ?> map) {
		map.forEach((key, value) -> {
			if (value instanceof Map<?, ?> child) {
				load(path + key + ".", child);
			} else {
				addDefault(path + key, value);
			}
		});
	}

	public void addDefault(String path, Object value) {
		// Both this and load keep the first value stored for a path, unlike Bukkit, whose load
		// replaces values and keeps defaults apart.
		values.putIfAbsent(path, value);
	}

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public boolean getBoolean(String path, boolean def) {
		return (Boolean) values.getOrDefault(path, def);
	}

	public YamlConfigurationOptions options() {
		return new YamlConfigurationOptions();
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
