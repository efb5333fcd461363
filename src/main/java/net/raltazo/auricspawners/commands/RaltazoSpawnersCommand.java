/*
 * Serves the admin command: the permission check comes first, then exactly one argument, reload in
 * any letter case, makes ConfigManager re-read its file before the reloaded message goes out.
 * Every path returns true.
 */
package net.raltazo.auricspawners.commands;

import java.util.List;

import net.raltazo.auricspawners.RaltazoSpawners;
import net.raltazo.auricspawners.utils.ConfigManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Handles /auricspawners. "reload" re-reads config.yml and is only for holders of auricspawners.admin.
 */
public class RaltazoSpawnersCommand implements CommandExecutor, TabCompleter {

    private final ConfigManager config;

    public RaltazoSpawnersCommand(RaltazoSpawners plugin, ConfigManager config) {
        this.config = config;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This is checked before the arguments, so a sender without the permission gets
        // no-permission even for malformed input.
        if (!sender.hasPermission("auricspawners.admin")) {
            sender.sendMessage(config.getMessage("no-permission"));
            return true;
        }
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(config.getMessage("usage"));
            return true;
        }
        config.reload();
        sender.sendMessage(config.getMessage("reloaded"));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // This is a lowercase prefix test, so r, RE or an empty first argument all offer reload.
        // No permission is checked here, so any sender sees the suggestion.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            return List.of("reload");
        }
        return List.of();
    }
}
