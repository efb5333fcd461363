// Paper API stand-in.
package org.bukkit;

public enum Material { AIR, STONE, SPAWNER, TRIAL_SPAWNER, DIAMOND_PICKAXE }
