// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Only three of Bukkit's entity types.
     */
    ARMOR_STAND, BOAT, PLAYER
}
