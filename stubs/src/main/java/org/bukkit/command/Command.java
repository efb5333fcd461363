// Paper API stand-in.
package org.bukkit.command;

import java.util.List;

public class Command {
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    /**
     * There is no permission check or usage message here, unlike Paper's PluginCommand.
     */
    public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) { return tabCompleter.onTabComplete(sender, this, label, args); }
}
