// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private Component displayName;
    private List<Component> lore = List.of();
    private final Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);
    private final PersistentDataContainer data = new PersistentDataContainer();

    public Component displayName() { return displayName; }

    public void displayName(Component name) { displayName = name; }

    /**
     * This gives an empty list when no lore is set, whereas Paper returns null.
     */
    public List<Component> lore() { return lore; }

    public void lore(List<Component> lines) { lore = lines; }

    public void addItemFlags(ItemFlag... flags) { itemFlags.addAll(List.of(flags)); }

    public Set<ItemFlag> getItemFlags() { return itemFlags; }

    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
