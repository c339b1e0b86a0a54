// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.*;

public class Bukkit {
	public static CommandSender getConsoleSender() {
		// Builds a new sender on each call, while Bukkit returns the server's single console
		// sender.
		return new CommandSender("CONSOLE", true);
	}
}
