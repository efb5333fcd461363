// Paper API stand-in.
package org.bukkit.entity;

public enum EntityType { PIG, ZOMBIE, SKELETON, CAVE_SPIDER }
