// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private URLClassLoader loader;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    private final Map<Object, Command> commands = new HashMap<>();

    /** The server calls this before onEnable, with a loader over the plug-in's jar or folder. */
    public final void init(URLClassLoader loader, PluginDescriptionFile description, File dataFolder) {
        this.loader = loader;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
        ((Map<?, ?>) description.yaml().get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
    }

    public void onEnable() {}

    public void onDisable() {}

    public String getName() { return description.getName(); }

    public PluginDescriptionFile getDescription() { return description; }

    public Logger getLogger() { return Logger.getLogger(getName()); }

    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit, no defaults from the bundled config.yml are attached, so a key missing from
     * the file gives the caller's own default value.
     */
    public void reloadConfig() {
        try (InputStream in = new FileInputStream(configFile)) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            config = new FileConfiguration(null);
        }
    }
}
