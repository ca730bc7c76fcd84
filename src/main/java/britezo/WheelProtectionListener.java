/*
 * Stops wheel entities from being broken or having their items changed by anyone without the
 * britezo.bypass permission.
 */
package britezo;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

import britezo.util.Message;

public class WheelProtectionListener implements Listener {

    @EventHandler
    public void onVehicleDestroy(VehicleDestroyEvent e) {
        // Only boats that belong to a wheel are guarded; other vehicles are ignored.
        if (e.getVehicle().getType() == EntityType.BOAT && BriteZoManager.getInstance().isWheelEntity(e.getVehicle())) {
            if (e.getAttacker() instanceof Player) {
                if (!e.getAttacker().hasPermission("britezo.bypass")) {
                    e.setCancelled(true);
                    Message.NO_PERMISSIONS.send((Player) e.getAttacker());
                }
            } else {
                // Destruction without a player attacker, including a null attacker, is always
                // cancelled.
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onArmorStandManipulate(PlayerArmorStandManipulateEvent e) {
        // Blocks players from taking or swapping items on a seat stand, such as its skull helmet.
        if (!e.getPlayer().hasPermission("britezo.bypass") && BriteZoManager.getInstance().isWheelEntity(e.getRightClicked())) {
            e.setCancelled(true);
        }
    }
}
