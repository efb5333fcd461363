// Paper API stand-in.
package org.bukkit.plugin;

import java.util.Map;

public record PluginDescriptionFile(Map<String, ?> yaml) {
    public String getName() { return (String) yaml.get("name"); }

    /**
     * A missing version gives "null" here, while Bukkit rejects the file.
     */
    public String getVersion() { return String.valueOf(yaml.get("version")); }
}
