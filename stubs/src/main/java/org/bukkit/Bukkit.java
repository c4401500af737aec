// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getVersion() {
		// Built from the mc.version property, default 1.15.2; Bukkit asks the running server
		// instead.
		return "git-Spigot-0000000-0000000 (MC: " + System.getProperty("mc.version", "1.15.2") + ")";
	}

	public static String getName() {
		return "CraftBukkit";
	}

	public static boolean getOnlineMode() {
		return false;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
