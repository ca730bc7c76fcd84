/*
 * Advances each boat one seat per run, wrapping from the highest seat key back to 1, so running it
 * on a timer makes the boats circle the wheel.
 */
package britezo;

import org.bukkit.entity.Boat;
import org.bukkit.scheduler.BukkitRunnable;

class BoatRotateTask extends BukkitRunnable {
	
	final BriteZo wheel;
  
	BoatRotateTask(BriteZo wheel) {
		this.wheel = wheel;
	}
  
	@Override
	public void run() {
		for (Boat boat : wheel.boats.keySet()) {
			int nextSeatIndex = wheel.boats.get(boat) + 1;

			if (nextSeatIndex > wheel.seats.size()) {
				nextSeatIndex = 1;
			}

			wheel.seats.get(nextSeatIndex).setPassenger(boat);
			wheel.boats.put(boat, nextSeatIndex);
		}
	}
}
