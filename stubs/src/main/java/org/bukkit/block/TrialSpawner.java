// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class TrialSpawner extends BlockState {
    TrialSpawner(Block block) { super(block); }

    public Configuration getNormalConfiguration() { return new Configuration(); }

    public class Configuration {
        public EntityType getSpawnedType() { return spawnedType; }

        public void setSpawnedType(EntityType type) { spawnedType = type; }
    }
}
