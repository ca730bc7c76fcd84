package britezo;

import java.util.Set;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.scheduler.BukkitRunnable;

class BoatRotateTask extends BukkitRunnable {
	
	final BriteZo wheel;
  
	BoatRotateTask(BriteZo wheel) {
		this.wheel = wheel;
	}
  
	@Override
	public void run() {
		for (Boat boat : (Set<Boat>) wheel.boats.keySet()) {
			int nextSeatIndex = (int) wheel.boats.get(boat) + 1;

			if (nextSeatIndex > wheel.seats.size()) {
				nextSeatIndex = 1;
			}

			((ArmorStand) wheel.seats.get(nextSeatIndex)).setPassenger(boat);
			wheel.boats.put(boat, nextSeatIndex);
		}
	}
}
