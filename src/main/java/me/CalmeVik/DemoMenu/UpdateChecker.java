/*
 * Fetches the latest version string of one resource off the main thread and passes it to a
 * consumer; I/O failures are only logged as warnings.
 */
package me.CalmeVik.DemoMenu;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	// Hands the latest version that the update API gives for the resource to the consumer, off the main thread.
	public void getVersion(Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			// The demo.updateUrl property overrides the service address, and the id is appended
			// directly, so a folder URI plus 73231 names a file inside that folder.
			String api = System.getProperty("demo.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
			try (InputStream stream = new URL(api + resourceId).openStream(); Scanner scanner = new Scanner(stream)) {
				if (scanner.hasNextLine()) {
					// Only the first line is passed on, and it runs on the background thread; an
					// empty response calls nothing.
					consumer.accept(scanner.nextLine());
				}
			} catch (IOException e) {
				plugin.getLogger().warning("Cannot look for updates: " + e);
			}
		});
	}
}
