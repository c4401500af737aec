/*
 * Keeps one shared YAML configuration backed by data.yml in the Demo plug-in's data folder. setup
 * must run first, because before it get returns null and save fails.
 */
package me.CalmeVik.DemoMenu;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	private static File file;
	private static FileConfiguration config;

	// Loads the plug-in's own data.yml, creating it when absent.
	public static void setup() {
		file = new File(Bukkit.getPluginManager().getPlugin("Demo").getDataFolder(), "data.yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration get() {
		return config;
	}

	public static void save() {
		try {
			// Writes all current values back to the same file; a failed write is only printed.
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
