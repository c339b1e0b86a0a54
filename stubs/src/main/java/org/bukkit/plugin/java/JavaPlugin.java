// Bukkit API and server stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, CommandSender> players = new HashMap<>();
	private Map<String, Object> yml;
	private YamlConfiguration config;
	private boolean enabled;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public JavaPlugin getServer() {
		return this;
	}

	public JavaPlugin getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		Bukkit.getConsoleSender().sendMessage(message);
	}

	public PluginDescriptionFile getDescription() {
		return new PluginDescriptionFile(String.valueOf(yml.get("version")));
	}

	public File getDataFolder() {
		return new File("plugins", (String) yml.get("name"));
	}

	public boolean isEnabled() {
		return enabled;
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		config.load(getClass().getResourceAsStream("/config.yml"));
	}

	public void saveDefaultConfig() {
		getDataFolder().mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(getDataFolder(), "config.yml").toPath());
		} catch (IOException e) {
			// one is there
		}
	}
}
