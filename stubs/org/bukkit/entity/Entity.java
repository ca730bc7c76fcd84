// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    EntityType getType();

    Location getLocation();

    boolean teleport(Location location);

    boolean setPassenger(Entity passenger);

    void remove();
}
