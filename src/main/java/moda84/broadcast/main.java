/*
 * A Bukkit plugin that relays /broadcast text to every player through a configurable template, and
 * compares its own version with the first line fetched from an update URL. On enable it runs the
 * update check, starts bStats metrics, registers itself as the join listener and writes config.yml
 * if it is absent. Operators who join later are told when a newer version exists. Message texts
 * come from the config, and & is turned into the § colour code before sending.
 */
package moda84.broadcast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    @SuppressWarnings("deprecation")
    public String getLatestVersion() throws IOException {
        URL url = new URL(System.getProperty("broadcast.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=93947"));
        InputStream inputStream = url.openStream();
        try (Scanner scanner = new Scanner(inputStream)) {
            return scanner.nextLine();
        }
    }

    public void onEnable() {
    	try {
			if(getLatestVersion().equals(this.getDescription().getVersion())) {
				String upd = getConfig().getString("messages.updatesnotfound");
				Bukkit.getConsoleSender().sendMessage("§f[§6EASYBROADCAST§f]§6 " + upd);
			}
			else {
				String updav = getConfig().getString("messages.updateavailable");
				// Replaces each & with §, then fills %version% and %latestversion%; the latest
				// version is fetched a second time here rather than reused.
				String updavWithLatest = updav.replace("&", "§").replace("%version%", getDescription().getVersion()).replace("%latestversion%", getLatestVersion());
				Bukkit.getConsoleSender().sendMessage("§f[§6EASYBROADCAST§f] " + updavWithLatest);
			}
		} catch (IOException e2) {
			// A failed lookup is only logged, and enabling goes on with metrics and listener
			// registration.
			e2.printStackTrace();
		}
		int pluginId = 12014;
        new Metrics(this, pluginId);
    	  getServer().getPluginManager().registerEvents(this, this);
    	  
    	String thx = getConfig().getString("messages.thx");
 	    String site = getConfig().getString("messages.site");
 	    Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + thx);
 	    Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + site);
	    // The default config.yml is written only when absent, after the messages above have
	    // already been read.
	    File config = new File(getDataFolder() + File.separator + "config.yml");
	    if (!config.exists())
	    {
	      getConfig().options().copyDefaults(true);
	      saveDefaultConfig();
      }
    }

    public void onDisable() {
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
	   		// Only operators get the update notice, and each such join triggers a fresh fetch.
	   		if(e.getPlayer().isOp()) {
		   		try {
		   			if(!getLatestVersion().equals(this.getDescription().getVersion())) {
						String updav = getConfig().getString("messages.updateavailable");
						String updavWithLatest = updav.replace("&", "§").replace("%version%", getDescription().getVersion()).replace("%latestversion%", getLatestVersion());
						e.getPlayer().sendMessage("§f[§6EASYBROADCAST§f] " + updavWithLatest);
		   			}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	   		}
		
    }


    
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (command.getName().equalsIgnoreCase("broadcast")) {
      if (sender.hasPermission("broadcast.message")) {
    	  if(args.length > 0) {
    		  StringBuilder sb = new StringBuilder();
    		  // Arguments are joined with single spaces and the trailing space is removed, so args
    		  // [hello, world] give "hello world".
    		  for (int i = 0; i < args.length; i++) {
    		    sb.append(args[i]).append(' ');
    		  }
    		  if (sb.length() > 0) {
    			  sb.deleteCharAt(sb.length() - 1);
    		  }
    		  String text = sb.toString();   		  
    		  String uf =  getConfig().getString("broadcast");
    		  // Colour codes are converted before %message% is filled, so an & typed in the
    		  // player's text stays literal.
    		  String ufColored = uf.replace("&", "§");
    		  String ufWithPlayer = ufColored.replace("%player%", sender.getName());
    		  String ufWithMessage = ufWithPlayer.replace("%message%", text);
    		  this.getServer().broadcastMessage(ufWithMessage);
    	  }
    	  else {
    		  String noArgMessage = getConfig().getString("messages.noarg");
    		  sender.sendMessage(noArgMessage.replace("&", "§"));	  
    	  }
        
      } else  if(args.length == 0) {
    	  String noArgMessage = getConfig().getString("messages.noarg");
    	  sender.sendMessage(noArgMessage.replace("&", "§"));	  
      }
    } else if(command.getName().equalsIgnoreCase("broadcastreload")){
    	if (sender.hasPermission("broadcast.reload")) {
    		reloadConfig();
    		String reloadMessage = getConfig().getString("messages.reload");
    		sender.sendMessage(reloadMessage.replace("&", "§"));
    	}
    } 
    // Returning true in every branch means Bukkit never prints the command's usage text.
    return true;
  }   

}
