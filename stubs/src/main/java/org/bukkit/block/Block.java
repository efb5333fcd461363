// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {
    private final World world;
    private final Material type;
    public EntityType spawnedType;

    public Block(World world, Material type) {
        this.world = world;
        this.type = type;
    }

    /**
     * The type is fixed at construction, whereas Paper reads the world's current block.
     */
    public Material getType() { return type; }

    public World getWorld() { return world; }

    public Location getLocation() { return new Location(world); }

    public BlockState getState() {
        return switch (type) {
            case SPAWNER -> new CreatureSpawner(this);
            case TRIAL_SPAWNER -> new TrialSpawner(this);
            default -> new BlockState(this);
        };
    }
}
