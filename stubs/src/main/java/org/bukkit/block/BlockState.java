// Paper API stand-in. A snapshot of a block, written back by update().
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class BlockState {
    private final Block block;
    protected EntityType spawnedType;

    BlockState(Block block) {
        this.block = block;
        this.spawnedType = block.spawnedType;
    }

    public boolean update() {
        block.spawnedType = spawnedType;
        return true;
    }
}
