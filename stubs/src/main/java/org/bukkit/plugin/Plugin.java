// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.*;
import org.bukkit.command.*;

/**
 * Extends only CommandExecutor, not Bukkit's TabExecutor.
 */
public interface Plugin extends CommandExecutor {
	PluginDescriptionFile getDescription();

	File getDataFolder();

	Logger getLogger();
}
