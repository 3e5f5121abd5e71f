// Stand-in for the Bukkit API's JavaPlugin: data folder plugins/<name>/, config.yml with the jar's as defaults, commands of plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File dataFolder;
	private FileConfiguration config;

	/** Called once by the stand-in's loader with plugin.yml's content. */
	public void init(Map<String, Object> description) {
		dataFolder = new File("plugins", (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * Only the exact name from plugin.yml matches here; Bukkit lowercases the name and also
	 * accepts aliases and the plugin-prefixed form.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			config.load(getClass().getClassLoader().getResourceAsStream("config.yml"), true);
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					config.load(in, false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
