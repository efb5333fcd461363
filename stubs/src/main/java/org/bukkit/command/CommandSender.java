// Paper API stand-in. Null permissions grant all.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public class CommandSender {
    private final String name;
    private final Set<String> permissions;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * Only the listed names count, whereas Paper also weighs op status and plugin.yml defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String text) {
        messages.add(text);
        System.out.println("[to " + name + "] " + text);
    }

    public void sendMessage(Component message) { sendMessage(MiniMessage.miniMessage().serialize(message)); }
}
