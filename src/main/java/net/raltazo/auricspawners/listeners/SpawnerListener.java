/*
 * Turns mined spawners into items that remember their mob, and restores that mob when such an item
 * is placed. On break, after the permission and Silk Touch checks from ConfigManager, it reads the
 * mob type from the block and stores its enum name under the spawner_mob key in the item's
 * persistent data. It then builds a MiniMessage name and lore, with %mob% replaced by a readable
 * name, and drops the item. On place, it reads that key back and sets the new block's spawned
 * type. Regular spawners go through CreatureSpawner directly, while trial spawners are reached by
 * reflection.
 */
package net.raltazo.auricspawners.listeners;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.raltazo.auricspawners.RaltazoSpawners;
import net.raltazo.auricspawners.utils.ConfigManager;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SpawnerListener implements Listener {

    private final RaltazoSpawners plugin;
    private final ConfigManager config;
    /**
     * Namespaced by this plugin, so the tag written on break is the same one looked up on place.
     */
    private final NamespacedKey mobKey;

    public SpawnerListener(RaltazoSpawners plugin, ConfigManager config) {
        this.plugin = plugin;
        this.config = config;
        this.mobKey = new NamespacedKey(plugin, "spawner_mob");
    }

    @EventHandler
    public void onSpawnerMine(BlockBreakEvent event) {
        // Skips breaks that another listener already cancelled, so no item drops for a block that
        // stays in the world.
        if (event.isCancelled()) return;
        Block block = event.getBlock();
        // Comparing the type by its name string means no TRIAL_SPAWNER constant is needed at
        // compile time.
        String blockTypeName = block.getType().name();

        boolean isSpawner = blockTypeName.equals("SPAWNER");
        boolean isTrialSpawner = blockTypeName.equals("TRIAL_SPAWNER");

        if (!isSpawner && !isTrialSpawner) return;
        // When support is off, trial spawners break with no item from this listener.
        if (isTrialSpawner && !config.supportTrialSpawners()) return;

        Player player = event.getPlayer();

        if (config.requireMinePermission()) {
            if (!player.hasPermission("auricspawners.mine")) {
                // Cancelling here keeps the block in place.
                event.setCancelled(true);
                player.sendMessage(config.getMessage("no-mine-permission"));
                return;
            }
        }

        ItemStack tool = player.getInventory().getItemInMainHand();
        boolean hasSilk = tool.containsEnchantment(Enchantment.SILK_TOUCH);
        // The level is 0 when the tool has no Silk Touch.
        int silkLevel = tool.getEnchantmentLevel(Enchantment.SILK_TOUCH);

        if (config.requireSilkTouch()) {
            // The Silk Touch branches return without cancelling, so the block still breaks but
            // this listener drops no spawner item.
            if (!hasSilk) {
                player.sendMessage(config.getMessage("no-silk-touch"));
                return;
            }
            if (silkLevel < config.getMinimumSilkLevel()) {
                player.sendMessage(config.getMessageWithLevel("low-silk-level", config.getMinimumSilkLevel()));
                return;
            }
        }

        // The item uses the block's own material, so a trial spawner drops a trial spawner item.
        ItemStack spawnerItem = new ItemStack(block.getType());
        ItemMeta meta = spawnerItem.getItemMeta();

        String rawName;
        List<String> rawLore = new ArrayList<>();
        // Kept when a regular spawner has no spawned type set.
        String mobName = "PIG";

        if (isSpawner) {
            CreatureSpawner spawner = (CreatureSpawner) block.getState();
            EntityType type = spawner.getSpawnedType();
            if (type != null) mobName = type.name();

            meta.getPersistentDataContainer().set(mobKey, PersistentDataType.STRING, mobName);

            String formattedMob = formatMobName(mobName);
            rawName = config.getSpawnerName().replace("%mob%", formattedMob);
            for (String line : config.getSpawnerLore()) {
                rawLore.add(line.replace("%mob%", formattedMob));
            }
        } else {
            // Fallback kept when reflection fails or the trial configuration reports no type.
            mobName = "ZOMBIE";
            // Trial spawner API is accessed reflectively so older servers still load the plugin
            try {
                Object state = block.getState();
                // A missing method or a failed invoke lands in the empty catch, leaving mobName as
                // ZOMBIE.
                Object normalConfig = state.getClass().getMethod("getNormalConfiguration").invoke(state);
                if (normalConfig != null) {
                    EntityType type = (EntityType) normalConfig.getClass().getMethod("getSpawnedType").invoke(normalConfig);
                    if (type != null) mobName = type.name();
                }
            } catch (Exception ignored) {}

            meta.getPersistentDataContainer().set(mobKey, PersistentDataType.STRING, mobName);

            String formattedMob = formatMobName(mobName);
            rawName = config.getTrialSpawnerName().replace("%mob%", formattedMob);
            for (String line : config.getTrialSpawnerLore()) {
                rawLore.add(line.replace("%mob%", formattedMob));
            }
        }

        // The <!italic> prefix turns off the italics the client applies by default to custom item
        // names and lore.
        meta.displayName(MiniMessage.miniMessage().deserialize("<!italic>" + rawName));

        List<Component> lore = new ArrayList<>();
        for (String line : rawLore) {
            lore.add(MiniMessage.miniMessage().deserialize("<!italic>" + line));
        }
        meta.lore(lore);

        // Hides every item flag, such as enchantments and attributes, from the tooltip.
        meta.addItemFlags(ItemFlag.values());

        spawnerItem.setItemMeta(meta);
        // Sets the break's experience to zero, so the spawner item is what the player gets.
        event.setExpToDrop(0);
        block.getWorld().dropItemNaturally(block.getLocation(), spawnerItem);
    }

    @EventHandler
    public void onSpawnerPlace(BlockPlaceEvent event) {
        Block block = event.getBlockPlaced();
        String blockTypeName = block.getType().name();

        boolean isSpawner = blockTypeName.equals("SPAWNER");
        boolean isTrialSpawner = blockTypeName.equals("TRIAL_SPAWNER");

        if (!isSpawner && !isTrialSpawner) return;

        Player player = event.getPlayer();

        if (config.requirePlacePermission()) {
            if (!player.hasPermission("auricspawners.place")) {
                event.setCancelled(true);
                player.sendMessage(config.getMessage("no-place-permission"));
                return;
            }
        }

        ItemStack item = event.getItemInHand();
        // Items without meta carry no spawner_mob tag, so the placed block keeps the type the
        // server gives it.
        if (!item.hasItemMeta()) return;

        ItemMeta meta = item.getItemMeta();
        if (meta.getPersistentDataContainer().has(mobKey, PersistentDataType.STRING)) {
            String mobName = meta.getPersistentDataContainer().get(mobKey, PersistentDataType.STRING);

            if (isSpawner) {
                try {
                    CreatureSpawner spawner = (CreatureSpawner) block.getState();
                    // valueOf throws for a stored name that is not an EntityType on this server.
                    // The catch then leaves the block's default type.
                    spawner.setSpawnedType(EntityType.valueOf(mobName));
                    // update() writes the changed state back to the block in the world;
                    // setSpawnedType on its own only changes the snapshot.
                    spawner.update();
                } catch (Exception ignored) {}
            } else if (isTrialSpawner) {
                try {
                    Object state = block.getState();
                    Object normalConfig = state.getClass().getMethod("getNormalConfiguration").invoke(state);
                    if (normalConfig != null) {
                        // Looked up on the runtime class, so this only works where the server
                        // exposes these methods. Otherwise the catch leaves the block as placed.
                        Method setSpawnedType = normalConfig.getClass().getMethod("setSpawnedType", EntityType.class);
                        setSpawnedType.invoke(normalConfig, EntityType.valueOf(mobName));
                        Method update = state.getClass().getMethod("update");
                        update.invoke(state);
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Example: ZOMBIE_VILLAGER splits into ZOMBIE and VILLAGER, each gets its first letter
     * upper-cased and the rest lower-cased, and trimming the trailing space gives Zombie Villager.
     * Empty parts from doubled underscores are skipped.
     */
    private String formatMobName(String rawName) {
        String[] words = rawName.split("_");
        StringBuilder formatted = new StringBuilder();
        for (String word : words) {
            if (word.length() > 0) {
                formatted.append(word.substring(0, 1).toUpperCase());
                formatted.append(word.substring(1).toLowerCase());
                formatted.append(" ");
            }
        }
        return formatted.toString().trim();
    }
}
