// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;

public interface Player extends Entity {

    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
