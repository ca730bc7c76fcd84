// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, this class extends no Event and carries no items or slot.
 */
public class PlayerArmorStandManipulateEvent {

    private final Player player;
    private final ArmorStand clicked;
    private boolean cancelled;

    public PlayerArmorStandManipulateEvent(Player player, ArmorStand clicked) {
        this.player = player;
        this.clicked = clicked;
    }

    public ArmorStand getRightClicked() {
        return clicked;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
