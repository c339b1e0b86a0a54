// Bukkit API and server stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin implements Plugin {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, CommandSender> players = new HashMap<>();
	private Map<String, Object> yml;
	private YamlConfiguration config;
	private boolean enabled;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	/**
	 * Returns the plugin itself as both server and plugin manager, while in Bukkit these are
	 * separate objects.
	 */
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

	// The start: args[0] is the plugin's jar; README.md tells the input.
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.yml = yml;
		plugin.reloadConfig();
		plugin.enabled = true;
		plugin.onEnable();
		for (Scanner input = new Scanner(System.in); input.hasNextLine();) {
			String[] words = input.nextLine().split(" ");
			if (words[0].equals("join") && words.length > 1) {
				CommandSender player = new CommandSender(words[1], words.length > 2 && words[2].equals("op"));
				plugin.players.put(words[1], player);
				for (Listener listener : plugin.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, new PlayerJoinEvent(player));
						}
					}
				}
				continue;
			}
			int at = plugin.players.containsKey(words[0]) && words.length > 1 ? 1 : 0;
			CommandSender sender = at == 0 ? Bukkit.getConsoleSender() : plugin.players.get(words[0]);
			if (((Map<?, ?>) yml.get("commands")).containsKey(words[at])) {
				plugin.onCommand(sender, new Command(words[at]), words[at], Arrays.copyOfRange(words, at + 1, words.length));
			}
		}
	}
}
