// Bukkit API stand-in: saves defaults, no header.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	public YamlConfigurationOptions copyDefaults(boolean value) {
		return this;
	}

	public YamlConfigurationOptions header(String value) {
		return this;
	}
}
