// Stand-in for CraftBukkit's server: the Bukkit server, plug-in manager, scheduler and console in one.
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_15_R1.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
	public final Set<String> ops = new HashSet<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Object[]> tasks = new ArrayList<>();
	private volatile long tick;
	private int lastTaskId;

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		for (File file : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, CraftServer.class.getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
			plugin.init(description);
			server.plugins.add(plugin);
		}
		server.plugins.forEach(plugin -> plugin.setEnabled(true));
		new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> server.runTask(null, () -> server.dispatch(line)))).start();
		while (true) {
			Thread.sleep(50);
			server.tick++;
			List<Runnable> due = new ArrayList<>();
			synchronized (server.tasks) {
				server.tasks.removeIf(task -> (long) task[0] <= server.tick && due.add((Runnable) task[1]));
			}
			due.forEach(Runnable::run);
		}
	}

	private void dispatch(String line) {
		String[] words = line.trim().split(" +");
		CommandSender sender = this;
		// A leading as <name> runs the rest as that joined player; join, which creates a player
		// and fires its join event, is not a Bukkit command.
		if (words[0].equals("as")) {
			sender = players.get(words[1]);
			words = Arrays.copyOfRange(words, 2, words.length);
		}
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		try {
			switch (label) {
			case "join":
				Player player = new CraftPlayer(this, args[0]);
				players.put(args[0], player);
				PlayerJoinEvent event = new PlayerJoinEvent(player);
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Handlers run in reflection order, not sorted by priority as in Bukkit.
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
							method.invoke(listener, event);
						}
					}
				}
				break;
			case "op":
				ops.add(args[0]);
				break;
			case "stop":
				plugins.forEach(this::disablePlugin);
				System.exit(0);
			default:
				for (JavaPlugin plugin : plugins) {
					Map<String, Object> command = plugin.getDescription().getCommands().get(label);
					// The plugin.yml permission and aliases keys are ignored, unlike Bukkit.
					if (command != null && plugin.isEnabled() && !plugin.onCommand(sender, new Command(label), label, args)) {
						sender.sendMessage(command.get("usage").toString().replace("<command>", label));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return players.getOrDefault(name, new CraftPlayer(this, name));
	}

	public Plugin getPlugin(String name) {
		return plugins.stream().filter(plugin -> plugin.getDescription().getName().equals(name)).findFirst().orElse(null);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Only clears the flag; Bukkit also unregisters the plug-in's listeners and cancels its tasks.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		synchronized (tasks) {
			tasks.add(new Object[] {tick + delay, task});
			return ++lastTaskId;
		}
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		scheduleSyncDelayedTask(plugin, task, 0);
		// Returns null here and in runTaskAsynchronously, where Bukkit returns a BukkitTask.
		return null;
	}

	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		new Thread(task).start();
		return null;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
