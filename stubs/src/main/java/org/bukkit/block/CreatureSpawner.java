// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    CreatureSpawner(Block block) { super(block); }

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType type) { spawnedType = type; }
}
