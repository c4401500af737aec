/*
 * Sets up a Bukkit plugin whose /demo command sends a chosen online player a game-state-change
 * packet, built through reflection against the server's version-named internal classes, followed
 * by a sound and chat and action-bar messages. On enable, disableVersions runs before runCheck,
 * and only version strings containing 1.13, 1.14 or 1.15 reach runEnable. runEnable registers this
 * object as a listener, prepares config.yml and the Config class, starts bStats metrics and logs
 * an update check. The join handler reuses the same update check to tell permitted players about a
 * differing version after a 30-tick delay.
 */
package me.CalmeVik.DemoMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bstats.bukkit.Metrics;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as its own event listener through runEnable; the "demo" command reaches onCommand through
 * JavaPlugin's default command handling, since no separate executor is set.
 */
public class Main extends JavaPlugin implements Listener,CommandExecutor{
	
	
	@Override
	public void onEnable() {
		// Calling disablePlugin here does not stop onEnable, so runCheck still runs afterwards.
		disableVersions();
		runCheck();
		
	    }
	
	/**
	 * Each version test is a plain substring match on Bukkit.getVersion(); when none of the three
	 * matches, runEnable is never called.
	 */
	public void runCheck() {
		
		if (Bukkit.getVersion().contains("1.13")) {
			runEnable();
		}
		if (Bukkit.getVersion().contains("1.14")) {
			runEnable();
		}
		if (Bukkit.getVersion().contains("1.15")) {
			runEnable();
		
    }
	}

	
	
	@Override
	public void onDisable() {
		// Sent uncoloured, unlike the green framing lines of runEnable.
		ConsoleCommandSender console = getServer().getConsoleSender();
		console.sendMessage("[Demo] - Done! The Demo Plugin Is Now Disabled");
	}
	
	
	 /**
	  * Returns true once a permission or target argument has been handled, and false when "demo"
	  * has no arguments or the command is not "demo", which lets Bukkit show the usage text from
	  * plugin.yml.
	  */
	 @Override
	    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	    	
	    	
	

	    	if(cmd.getName().equalsIgnoreCase("demo")) {
	    		
	    		// The permission node is read from the "menu-permission" config key on every call,
	    		// so editing config.yml changes who may use /demo.
	    		if (!sender.hasPermission(getConfig().getString("menu-permission"))) {
	    			 
	                 sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("no-permission")));
	                 return true;
	            }
	    		
	            // Only args[0] is used as the target name; any further arguments are ignored.
	            if(args.length > 0){
	            	 OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);
	                 // An offline or unknown name falls through to return true with nothing sent,
	                 // so the sender gets no message.
	                 if(p.isOnline()){
	                     Player target = Bukkit.getPlayer(args[0]);
	                     
	                     
	          
	             		// CraftBukkit's server class sits in a version-named package; for a
	             		// package such as org.bukkit.craftbukkit.v1_15_R1, everything after the
	             		// last dot gives "v1_15_R1", which is used to build both craftbukkit and
	             		// net.minecraft.server class names.
	             		String path = Bukkit.getServer().getClass().getPackage().getName();
	            		String version = path.substring(path.lastIndexOf(".") + 1, path.length());
	            		try {
	            			// Sends a game state change packet (reason 5) through NMS reflection to show the demo screen
	            			Class<?> craftPlayer = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
	            			Class<?> PacketPlayOutGameStateChange = Class.forName("net.minecraft.server." + version + ".PacketPlayOutGameStateChange");
	            			Class<?> Packet = Class.forName("net.minecraft.server." + version + ".Packet");
	            			// Reflection widens the int 0 passed below to the constructor's float
	            			// parameter, so the packet is built with reason 5 and value 0.0.
	            			Constructor<?> playOutConstructor = PacketPlayOutGameStateChange.getConstructor(int.class,float.class);
	            	        Object packet = playOutConstructor.newInstance(5, 0);
	            			
	            			
	            	        
	            			// The Bukkit Player must be the CraftBukkit implementation for this
	            			// cast to succeed; getHandle then yields the server-side player
	            			// object.
	            			Object craftPlayerObject = craftPlayer.cast(target);
	            			
	            			Method getHandleMethod = craftPlayer.getMethod("getHandle");
	            			
	            			Object handle = getHandleMethod.invoke(craftPlayerObject);
	            			
	            			Object pc = handle.getClass().getField("playerConnection").get(handle);
	            			
	            			// getMethod matches parameter types exactly, so sendPacket is looked
	            			// up by the Packet type rather than the concrete packet class.
	            			Method sendPacketMethod = pc.getClass().getMethod("sendPacket", Packet);

	            			sendPacketMethod.invoke(pc, packet);
	          
	            		} 
	            		
	            		catch (Exception e) {
	            			
	            			// A reflection failure is only logged; no sound or success message is sent.
	            			e.printStackTrace();
	            			return true;
	            		
					
	                     }
	            		
	            		
	            		
	                     // Reached only when every reflective step succeeded; the target hears the
	                     // sound, and the sender's message has %target% replaced by the resolved
	                     // player name.
	                     target.playSound(target.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
	                     sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("success").replace("%target%",p.getName())));
	                     // The action-bar text goes to the target, not to the sender, and also
	                     // gets %target% replaced.
	                     String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("success-actionbar").replace("%target%",p.getName()));
	              target.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));

	              
	                 }
	                
	                 return true;
	             }
	         
	                
	            // Reached only with zero arguments, after the permission check passed.
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("invalid-format")));
	      
	        }
	    	return false;
	}
	 /**
	  * Notifies a joining player of an update only when "notify-updates" reads as the string true
	  * and the player has demo.notifyupdates or is an operator.
	  */
	 @EventHandler
	    public void onPlayerJoin(PlayerJoinEvent event) {
		 Player p = event.getPlayer();
		 if (getConfig().getString("notify-updates").equals("true")) {
			 
			 if (p.hasPermission("demo.notifyupdates") || p.isOp()) {
		 
		    		new UpdateChecker(this, 73231).getVersion(version -> {
		    		
		    			
		     		
		    			// Any case-insensitive difference from the plugin.yml version counts as an
		    			// update, whether the fetched version is newer or older.
		    			if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
				    	        // The message is sent through the scheduler's main-thread task 30
				    	        // ticks later, so it arrives after the join has settled.
				    	        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

				    	            @Override
				    	            public void run() {
				    	            	// The player may have left during the 30-tick delay;
				    	            	// nothing is sent then.
				    	            	if (!p.isOnline()) return;
				    	            	// Empty lines frame the configured "update" text in chat.
				    	            	event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
					     		      	event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("update")));
					     		      	event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
	            		    		  
					              		String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("actionbar-update"));
					              	p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
					             		p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
				    	            }}, 30L);
			    		      	 
			    			}
	            		  	
		    		});
					
		    	}
	        	
	        	
		 }
	        	
	        	
	        }
	 
	

	 
	 /**
	  * Runs only from runCheck, after the version checks; it sets up everything the command and
	  * join handler rely on.
	  */
	 public void runEnable() {
		 
		 ConsoleCommandSender console = getServer().getConsoleSender();
		 console.sendMessage(ChatColor.GREEN + "[Demo] --------------------------");
		 console.sendMessage("[Demo] - Registering Events...");
		 // Without this registration onPlayerJoin would never be called.
		 Bukkit.getServer().getPluginManager().registerEvents(this, this);
		 console.sendMessage("[Demo] - Registering Commands...");
		
		 console.sendMessage("[Demo] - Loading Config Files...");
		 this.getConfig().options().copyDefaults();
		 // Writes the bundled config.yml to the data folder only if no file exists yet, keeping
		 // existing edits.
		 saveDefaultConfig();
		 
		 
		 // The Config class is set up, given default copying and saved in that order before
		 // metrics start.
		 Config.setup();
		 Config.get().options().copyDefaults(true);
		 Config.save();
		 
		 console.sendMessage("[Demo] - Registering Metrics...");
		   int pluginId = 6509;
		   // The bStats Metrics object is created with the fixed plugin id 6509 and is not kept in
		   // a field.
		   new Metrics(this, pluginId);
		   
		   
		   console.sendMessage("[Demo] - Finalizing Setup...");
		   console.sendMessage("[Demo] - Done! The Demo Plugin Is Now Enabled");
		   
		   // The same update check as in onPlayerJoin, but the result is written to the console,
		   // where an equal version logs "No New Update Available" and any other version logs a
		   // red banner.
		   new UpdateChecker(this, 73231).getVersion(version -> {
			   
	    		
	     		
   if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
   	
   	console.sendMessage("[Demo] - No New Update Available");
		      	 }
      		else {
      			console.sendMessage(" ");
   	console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
   	console.sendMessage("[Demo] - There Is An Update Avaiable!");
   	console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
   	console.sendMessage(" ");
   	
   		}});
	        
	        
	       
			console.sendMessage(ChatColor.GREEN + "[Demo] --------------------------");
		    }
	 
	 
	 
	 
	 
	 
	 /**
	  * The seven checks are independent substring tests, each printing the same warning and
	  * calling disablePlugin; a string matching several of them prints the warning once per match.
	  */
	 public void disableVersions() {
  	   
  	   
  	   if (Bukkit.getVersion().contains("1.6")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.7")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.8")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.9")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.10")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.11")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  	   if (Bukkit.getVersion().contains("1.12")) {
  		   ConsoleCommandSender console = getServer().getConsoleSender();
  		   console.sendMessage(" ");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			    console.sendMessage("[Demo] - This Plugin Only Works On 1.13-1.15.2 Please Consider Upgrading Your Servers Version. Disabling the plugin...");
  			   console.sendMessage(ChatColor.RED + "[Demo] - !!!!!!!!!!!!!!!!!!!!!!!!!!!");
  			   console.sendMessage(" ");
  			   Bukkit.getPluginManager().disablePlugin(this);
  		   }
  }
}
