// Stand-in for Bukkit's PluginDescriptionFile: the values of plugin.yml.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public final class PluginDescriptionFile {
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() {
		// A missing key throws NullPointerException; Bukkit rejects such files when parsing.
		return values.get("name").toString();
	}

	public String getVersion() {
		return values.get("version").toString();
	}

	public String getMain() {
		return values.get("main").toString();
	}

	public Map<String, Map<String, Object>> getCommands() {
		return (Map) values.get("commands");
	}
}
