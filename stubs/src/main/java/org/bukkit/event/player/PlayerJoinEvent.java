// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.command.*;

public record PlayerJoinEvent(CommandSender getPlayer) {
}
