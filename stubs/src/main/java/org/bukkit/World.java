// Paper API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> drops = new ArrayList<>();

    /**
     * This only records the item and spawns no entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
