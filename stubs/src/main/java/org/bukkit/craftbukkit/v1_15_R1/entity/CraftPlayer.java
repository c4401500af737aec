// Stand-in for CraftBukkit's player: prints what the player receives.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import net.minecraft.server.v1_15_R1.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_15_R1.*;
import org.bukkit.entity.*;

public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return server.getPlayer(name) == this;
	}

	public boolean isOp() {
		return server.ops.contains(name);
	}

	public boolean hasPermission(String permission) {
		return isOp();
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	/**
	 * A new empty Location, not the player's position.
	 */
	public Location getLocation() {
		return new Location();
	}

	/**
	 * Prints only the sound; location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " sound: " + sound);
	}

	public Spigot spigot() {
		return new Spigot() {
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				System.out.println(name + " " + position + ": " + BaseComponent.toLegacyText(components));
			}
		};
	}
}
