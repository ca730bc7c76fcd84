/*
 * Holds one ferris wheel: its geometry, the armor stands that mark its seat positions, and the
 * boats riding them. spawnSeats creates the stands and schedules BoatSpawnTask to seat the boats.
 * startCycling then runs BoatRotateTask on a timer, and both tasks share the seats and boats maps
 * with this class. destroy tears everything down and unregisters the wheel from BriteZoManager,
 * while save and deleteConfig write or clear its entry under ferriswheels in the plugin config.
 */
package britezo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitTask;

import britezo.util.WheelUtils;
import britezo.util.facing.Facing;

public class BriteZo {

	private String wheelId;
	Location center;
	private double radius;
	int positionAmount;
	int seatAmount;
	private boolean cycling;
	Facing facing;
	/**
	 * "__null" marks a wheel with no skull on its seats.
	 */
	private String skullOwner;

	/**
	 * Seat stands keyed 1 to positionAmount, in the order WheelUtils returns the locations.
	 */
	Map<Integer, ArmorStand> seats;
	/**
	 * Each boat is mapped to the seat key it currently rides.
	 */
	Map<Boat, Integer> boats;

	private BukkitTask cycleTask;

	public BriteZo(String wheelId, Location center, double radius, int positionAmount, int seatAmount,
			Facing facing, String skullOwner) {
		this.wheelId = wheelId;
		this.center = center;
		this.radius = radius;
		this.positionAmount = positionAmount;
		this.seatAmount = seatAmount;
		this.facing = facing;
		this.skullOwner = skullOwner;

		this.cycling = false;

		this.seats = new HashMap<Integer, ArmorStand>();
		this.boats = new HashMap<Boat, Integer>();
	}

	public String getWheelId() {
		return wheelId;
	}

	public void spawnSeats() {
		// Shifts the block corner by half a block on X and Z, so the seats circle the middle of
		// the center block.
		Location seatCenter = new Location(center.getWorld(), center.getX() + 0.5, center.getY(), center.getZ() + 0.5);
		boolean hasSkull = !skullOwner.equals("__null");

		int i = 1;
		for (Location location : (ArrayList<Location>) WheelUtils.getSeatLocations(seatCenter, radius, positionAmount, facing)) {
			ArmorStand seat = (ArmorStand) seatCenter.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);

			seat.setSmall(true);
			seat.setGravity(false);
			seat.setVisible(false);

			if (hasSkull) {
				seat.setHelmet(WheelUtils.createSkull(skullOwner));
			}

			seats.put(i++, seat);
		}

		// A separate task seats the boats 5 ticks later, reading the seats map filled above.
		new BoatSpawnTask(this).runTaskLater(BriteZoManager.getInstance().getPlugin(), 5);
	}

	public void destroy() {
		// Cycling stops first, so the rotate task never runs against removed entities.
		stopCycling();

		boats.keySet().forEach(Entity::remove);
		boats.clear();

		for (Integer i : seats.keySet()) {
			seats.get(i).remove();
		}
		seats.clear();

		// Only the in-memory registration is dropped; the config entry stays unless deleteConfig
		// is called.
		BriteZoManager.getInstance().removeWheel(wheelId);
	}

	public boolean isCycling() {
		return cycling;
	}

	/**
	 * Runs the first step at once, then advances one seat every tickSpeed ticks. StartCommand
	 * checks isCycling first, because a second call here would schedule another task and overwrite
	 * cycleTask.
	 */
	public void startCycling(long tickSpeed) {
		cycling = true;
		cycleTask = new BoatRotateTask(this).runTaskTimer(BriteZoManager.getInstance().getPlugin(), 0, tickSpeed);
	}

	public void stopCycling() {
		cycling = false;

		// cycleTask is null until the wheel has been started once.
		if (cycleTask != null) {
			cycleTask.cancel();
		}
	}

	public void save() {
		FileConfiguration config = BriteZoManager.getInstance().getConfig();

		// The center is stored as doubles; LoadWheelsTask reads it back with getInt, which matches
		// the whole-block centers CreateCommand produces.
		config.set("ferriswheels." + wheelId + ".center.world", center.getWorld().getName());
		config.set("ferriswheels." + wheelId + ".center.x", center.getX());
		config.set("ferriswheels." + wheelId + ".center.y", center.getY());
		config.set("ferriswheels." + wheelId + ".center.z", center.getZ());
		config.set("ferriswheels." + wheelId + ".radius", radius);
		config.set("ferriswheels." + wheelId + ".positionAmount", positionAmount);
		config.set("ferriswheels." + wheelId + ".seatAmount", seatAmount);
		config.set("ferriswheels." + wheelId + ".facingDirection", facing.toString());
		config.set("ferriswheels." + wheelId + ".skullOwner", skullOwner);

		BriteZoManager.getInstance().saveConfig();
	}

	public void deleteConfig() {
		BriteZoManager manager = BriteZoManager.getInstance();

		// Setting the whole section to null drops every key written by save.
		manager.getConfig().set("ferriswheels." + wheelId, null);

		manager.saveConfig();
	}

	public String describe() {
		// Builds colored multi-line text; the skull line is left out for "__null", and the cycling
		// flag is shown in green or red.
		return ChatColor.WHITE + "" + ChatColor.BOLD + "id: " + ChatColor.GOLD + ChatColor.BOLD + wheelId + "\n"
				+ ChatColor.WHITE + "" + ChatColor.BOLD + "Wheel Center: " + ChatColor.GOLD + "" + ChatColor.BOLD
				+ center.getWorld().getName() + " " + center.getBlockX() + " " + center.getBlockY() + " " 
				+ center.getBlockZ() + "\n" + ChatColor.WHITE + ChatColor.BOLD + "Radius: " + ChatColor.GOLD 
				+ ChatColor.BOLD + radius + "\n" + ChatColor.WHITE + ChatColor.BOLD + "Position Amount: " 
				+ ChatColor.GOLD + ChatColor.BOLD + positionAmount + "\n" + ChatColor.WHITE + ChatColor.BOLD 
				+ "Boat Amount: " + ChatColor.GOLD + ChatColor.BOLD + seatAmount + "\n" + ChatColor.WHITE
				+ ChatColor.BOLD + "Facing To: " + ChatColor.GOLD + ChatColor.BOLD + facing.toString() + 
				(skullOwner.equals("__null") ? "" : "\n" + ChatColor.WHITE + ChatColor.BOLD 
					+ "Skull Owner: " + ChatColor.GOLD + ChatColor.BOLD + skullOwner) + "\n" + ChatColor.WHITE
				+ ChatColor.BOLD + "Cycling: " + (cycling ? ChatColor.GREEN + "" + ChatColor.BOLD + "true" 
				: ChatColor.RED + "" + ChatColor.BOLD + "false");
	}

}
