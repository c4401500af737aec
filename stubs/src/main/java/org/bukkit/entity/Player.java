// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.*;

public interface Player extends OfflinePlayer, CommandSender {
	boolean isOp();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);

	Spigot spigot();

	class Spigot {
		/**
		 * Does nothing here; Spigot's version throws UnsupportedOperationException.
		 */
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
		}
	}
}
