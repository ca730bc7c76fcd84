// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {

    void setSmall(boolean small);

    void setGravity(boolean gravity);

    void setVisible(boolean visible);

    void setHelmet(ItemStack item);
}
