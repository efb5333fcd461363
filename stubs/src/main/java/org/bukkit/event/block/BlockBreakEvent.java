// Paper API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
    private int expToDrop;

    public BlockBreakEvent(Block block, Player player) { super(block, player); }

    public int getExpToDrop() { return expToDrop; }

    public void setExpToDrop(int exp) { expToDrop = exp; }
}
