// Stand-in for the Paper API.
package org.bukkit.entity;

public enum EntityType { PIG, ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, BLAZE }
