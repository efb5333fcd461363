/*
 * Bootstraps the plugin. On enable it saves the default config, builds one ConfigManager that the
 * command executor and the spawner listener share, registers this class and the listener for
 * events, prints a console banner and starts an update check. The update check runs off the main
 * thread and writes two volatile fields, updateAvailable and latestVersion. The join handler later
 * reads those fields on the main thread to tell admins about a newer release. The static instance
 * is set first in onEnable, so getInstance returns this plugin from then on.
 */
package net.raltazo.auricspawners;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import net.raltazo.auricspawners.commands.RaltazoSpawnersCommand;
import net.raltazo.auricspawners.listeners.SpawnerListener;
import net.raltazo.auricspawners.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class RaltazoSpawners extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and not cleared in onDisable, so it is null only until the plugin has been
     * enabled.
     */
    private static RaltazoSpawners instance;
    /**
     * Volatile because the async update task writes these fields while the main thread reads them
     * in onPlayerJoin. latestVersion stays empty until a response containing a version is parsed.
     */
    private volatile boolean updateAvailable = false;
    private volatile String latestVersion = "";
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        instance = this;
        // Writes config.yml only if it is absent, and does so before ConfigManager captures
        // getConfig(), so a first start still has the bundled values on disk.
        saveDefaultConfig();

        this.configManager = new ConfigManager(this);
        RaltazoSpawnersCommand mainCommand = new RaltazoSpawnersCommand(this, configManager);

        // getCommand returns null for a command not declared in plugin.yml, so this name must
        // match that file.
        getCommand("auricspawners").setExecutor(mainCommand);
        getCommand("auricspawners").setTabCompleter(mainCommand);

        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginManager().registerEvents(new SpawnerListener(this, configManager), this);

        sendConsoleLogo();
        checkForUpdates();
    }

    private void sendConsoleLogo() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§6     _        §e ___");
        Bukkit.getConsoleSender().sendMessage("§6    / \\       §e/ __| _ __  __ _ __ __ _ _  _ ___ _ _ ___");
        Bukkit.getConsoleSender().sendMessage("§6   / _ \\      §e\\__ \\| '_ \\/ _` |\\ V  V / ' \\| -_) '_(_-<");
        Bukkit.getConsoleSender().sendMessage("§6  /_/ \\_\\     §e|___/| .__/\\__,_| \\_/\\_/|_||_\\___|_| /__/");
        Bukkit.getConsoleSender().sendMessage("§e                   |_|");
        Bukkit.getConsoleSender().sendMessage("§e  By: ExampleAuthor - V " + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§e  Thank you for using my plugin!");
        Bukkit.getConsoleSender().sendMessage(" ");
    }

    private void checkForUpdates() {
        // The HTTP request runs on an async scheduler task, so a slow or unreachable server cannot
        // stall the main thread. Inside it, only the volatile fields and the logger are touched.
        Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
            try {
                URL url = new URL(configManager.getUpdateCheckUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Scanner scanner = new Scanner(conn.getInputStream());
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole response body as a single token.
                    String response = scanner.useDelimiter("\\A").next();
                    scanner.close();

                    // Simple JSON parsing: look for "version_number":"x.y.z"
                    if (response.contains("\"version_number\"")) {
                        // Extract the first version_number found
                        latestVersion = response.split("\"version_number\":\"")[1].split("\"")[0];

                        // Compare with current version (getDescription().getVersion())
                        if (!getDescription().getVersion().equals(latestVersion)) {
                            // The check above is plain string inequality. For example, a running
                            // version 1.0.0 and a fetched 1.1.0 differ, so the flag is set; any
                            // differing text sets it the same way.
                            updateAvailable = true;
                            getLogger().warning("========================================");
                            getLogger().warning("A new version of RaltazoSpawners is available!");
                            getLogger().warning("Version: " + latestVersion);
                            getLogger().warning("Download: https://modrinth.com/plugin/auricspawners");
                            getLogger().warning("========================================");
                        }
                    }
                }
            } catch (Exception e) {
                // silent check
            }
        });
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Only players with auricspawners.admin get the notice, and only after the async check has
        // set the flag. Anyone joining before the check finishes gets nothing.
        if (updateAvailable && player.hasPermission("auricspawners.admin")) {
            player.sendMessage("§e[RaltazoSpawners] §f¡A new update is available §a(" + latestVersion + ")§f!");
            player.sendMessage("§eDownload it at: §bhttps://modrinth.com/plugin/auricspawners");
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("RaltazoSpawners has been disabled.");
    }

    /**
     * Returns the reference stored by onEnable.
     */
    public static RaltazoSpawners getInstance() {
        return instance;
    }
}
