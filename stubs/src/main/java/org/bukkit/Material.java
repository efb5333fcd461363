// Stand-in for the Paper API.
package org.bukkit;

public enum Material { AIR, STONE, SPAWNER, TRIAL_SPAWNER, DIAMOND_PICKAXE }
