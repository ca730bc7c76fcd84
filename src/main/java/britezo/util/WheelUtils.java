/*
 * Helpers for building wheels. They compute seat points spaced evenly on a circle in a vertical
 * plane, make a player-head item, and turn an axis argument into a Facing.
 */
package britezo.util;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import britezo.util.facing.Facing;

public final class WheelUtils {

	public static ArrayList getSeatLocations(Location o, double radius, int positions, Facing facing) {
	    final World world = o.getWorld();

	    // With 4 positions the step is π/2, so with facing X and radius 2 the offsets in (x, y)
	    // are (2,0), (0,2), (-2,0) and (0,-2). With 0 positions the loop never runs and the list
	    // is empty.
	    double angleStep = 2 * Math.PI / positions;
	    ArrayList<Location> locations = new ArrayList<>();

	    if (facing == Facing.X) {
    	    for (int i = 0; i < positions; ++i) {
    	    	double angle = i*angleStep;
    	    	double x = o.getX() + radius * Math.cos(angle);
    	    	double y = o.getY() + radius * Math.sin(angle);
    	    	
    	    	locations.add(new Location(world, x, y, o.getZ()));
    	    }
	    } else {
    	    for (int i = 0; i < positions; ++i) {
    	    	double angle = i*angleStep;
    	    	double z = o.getZ() + radius * Math.cos(angle);
    	    	double y = o.getY() + radius * Math.sin(angle);
    	    	
    	    	locations.add(new Location(world, o.getX(), y, z));
    	    }
	    }

	    return locations;
	}

	public static ItemStack createSkull(String owner) {
		// Data value 3 selects the player-head variant of the legacy skull item.
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);

		return item;
	}

	public static Facing parseFacing(String axisString) {
		// Any text other than "X", ignoring case, falls through to Z.
		return axisString.equalsIgnoreCase("X") ? Facing.X : Facing.Z;
	}

}
