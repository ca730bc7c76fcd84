/*
 * Places the wheel's boats once its seats exist, spreading them evenly over the seat positions.
 */
package britezo;

import org.bukkit.Location;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitRunnable;

import britezo.util.facing.Facing;

class BoatSpawnTask extends BukkitRunnable {

	final BriteZo wheel;

	BoatSpawnTask(BriteZo wheel) {
		this.wheel = wheel;
	}

	@Override
	public void run() {
		// Integer spacing between boats: 12 positions and 3 seats give 4, so boats ride seats 4, 8
		// and 12.
		int interval = (int) Math.floor(wheel.positionAmount / wheel.seatAmount);

		int seatNumber = interval;
		int boatNumber = 1;
		while (boatNumber <= wheel.seatAmount) {
			Boat boat = (Boat) wheel.center.getWorld().spawnEntity(wheel.seats.get(boatNumber).getLocation(), EntityType.BOAT);

			// Boats on Z-facing wheels are turned to a yaw of 90 degrees.
			if (wheel.facing == Facing.Z) {
				Location boatLoc = boat.getLocation();
				boatLoc.setYaw(90);
				boat.teleport(boatLoc);
			}

			wheel.seats.get(seatNumber).setPassenger(boat);
			wheel.boats.put(boat, seatNumber);

			seatNumber += interval;
			boatNumber++;
		}
	}

}
