/*
 * Reads plugin settings from the Bukkit configuration, with a default for each key, and builds
 * player messages as MiniMessage components. It holds the FileConfiguration taken at construction.
 * reload() reloads the file and replaces that reference, so later getter calls see the new values.
 * Each getter reads the configuration when it is called, so no individual value is cached.
 */
package net.raltazo.auricspawners.utils;

import java.util.List;

import net.raltazo.auricspawners.RaltazoSpawners;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final RaltazoSpawners plugin;
    /**
     * Not final because reload swaps in the freshly loaded configuration.
     */
    private FileConfiguration config;

    public ConfigManager(RaltazoSpawners plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
    }

    public void reload() {
        plugin.reloadConfig();
        this.config = plugin.getConfig();
    }

    public boolean requireSilkTouch() {
        return config.getBoolean("require-silk-touch", true);
    }

    public int getMinimumSilkLevel() {
        return config.getInt("minimum-silk-level", 1);
    }

    public boolean requireMinePermission() {
        return config.getBoolean("require-mine-permission", false);
    }

    public boolean requirePlacePermission() {
        return config.getBoolean("require-place-permission", false);
    }

    public boolean supportTrialSpawners() {
        return config.getBoolean("support-trial-spawners", true);
    }

    public String getSpawnerName() {
        return config.getString("spawner-item.name", "<yellow>%mob%</yellow> <light_purple>Spawner</light_purple>");
    }

    public List<String> getSpawnerLore() {
        // getStringList returns an empty list when the key is absent, so items then get no lore
        // lines.
        return config.getStringList("spawner-item.lore");
    }

    public String getTrialSpawnerName() {
        return config.getString("trial-spawner-item.name", "<yellow>%mob%</yellow> <light_purple>Trial Spawner</light_purple>");
    }

    public List<String> getTrialSpawnerLore() {
        return config.getStringList("trial-spawner-item.lore");
    }

    public String getUpdateCheckUrl() {
        // The update check expects this URL to return a JSON body containing a version_number
        // field.
        return config.getString("update-check-url", "https://api.modrinth.com/v2/project/auricspawners/version");
    }

    public Component getMessage(String path) {
        // Both parts default to empty, so a missing key gives an empty component rather than an
        // error. The prefix is joined before parsing, so an unclosed tag in it also styles the
        // message text.
        String prefix = config.getString("messages.prefix", "");
        String text = config.getString("messages." + path, "");
        return MiniMessage.miniMessage().deserialize(prefix + text);
    }

    public Component getMessageWithLevel(String path, int level) {
        String prefix = config.getString("messages.prefix", "");
        String text = config.getString("messages." + path, "");
        // Example: a message reading "needs Silk Touch <level>" with level 2 becomes "needs Silk
        // Touch 2" before MiniMessage parses it.
        text = text.replace("<level>", String.valueOf(level));
        return MiniMessage.miniMessage().deserialize(prefix + text);
    }
}
