// Bukkit API stand-in: a player or the console.
package org.bukkit.command;

public record CommandSender(String getName, boolean isOp) {
	public void sendMessage(String message) {
		System.out.println("[" + getName + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return isOp;
	}
}
