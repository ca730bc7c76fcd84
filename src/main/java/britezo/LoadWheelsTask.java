/*
 * Rebuilds every wheel saved under ferriswheels in the config, running once after startup. Each
 * entry becomes a BriteZo passed to BriteZoManager.addWheel, which spawns its seats and boats and
 * writes the entry back.
 */
package britezo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.scheduler.BukkitRunnable;

import britezo.util.WheelUtils;
import britezo.util.facing.Facing;

class LoadWheelsTask extends BukkitRunnable {
	
	final BriteZoPlugin plugin;
	
	LoadWheelsTask(BriteZoPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		if (plugin.getConfig().getConfigurationSection("ferriswheels") != null) {
            ConfigurationSection section = plugin.getConfig().getConfigurationSection("ferriswheels");

            for (String id : section.getKeys(false)) {
                ConfigurationSection idSection = section.getConfigurationSection(id);
                ConfigurationSection centerSection = idSection.getConfigurationSection("center");

                World world = Bukkit.getWorld(idSection.getString("center.world"));

                // Entries whose world is not loaded are skipped and left untouched in the config.
                if (world == null) {
                    continue;
                }

                // Coordinates are read as whole numbers, matching the block centers written by
                // save.
                Location center = new Location(world, centerSection.getInt("x"), centerSection.getInt("y"), centerSection.getInt("z"));
                double radius = idSection.getDouble("radius");
                int positionAmount = idSection.getInt("positionAmount");
                int seatAmount = idSection.getInt("seatAmount");
                Facing facing = WheelUtils.parseFacing(idSection.getString("facingDirection"));
                // May be "__null", which BriteZo treats as no skull.
                String skullOwner = idSection.getString("skullOwner");

                // Wheels come back stopped, because the cycling state is never saved.
                BriteZo wheel = new BriteZo(id, center, radius, positionAmount, seatAmount, facing, skullOwner);
                BriteZoManager.getInstance().addWheel(id, wheel);
        	}
		}
	}
	
}
