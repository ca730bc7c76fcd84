/*
 * Keeps the single registry of loaded wheels by id and gives them access to the plugin and its
 * config. init must run before the other methods, because the wheels map is null until then.
 * addWheel both spawns a wheel's entities and saves it, and calling destroy on a wheel calls back
 * into removeWheel.
 */
package britezo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;

public class BriteZoManager {
    private BriteZoPlugin plugin;
    private HashMap wheels;

    private static BriteZoManager instance;

    private BriteZoManager() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static BriteZoManager getInstance() {
        if (instance == null) {
            instance = new BriteZoManager();
        }

        return instance;
    }

    public void init(BriteZoPlugin plugin) {
        this.plugin = plugin;
        this.wheels = new HashMap<String, BriteZo>();
    }

    public BriteZoPlugin getPlugin() {
        return plugin;
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public void saveConfig() {
        plugin.saveConfig();
    }

    public Set getWheelIds() {
        return wheels.keySet();
    }

    public BriteZo getWheel(String wheelId) {
        return (BriteZo) wheels.get(wheelId);
    }
    /**
     * Registers, spawns and saves in that order, so every added wheel is also written to the
     * config, including ones just loaded from it.
     */
    public void addWheel(String id, BriteZo wheel) {
        wheels.put(id, wheel);
        wheel.spawnSeats();
        wheel.save();
    }

    public void removeWheel(String id) {
        wheels.remove(id);
    }

    public boolean hasWheel(String id) {
        return wheels.get(id) != null;
    }

    // whether a wheel's boat or seat
    public boolean isWheelEntity(Entity entity) {
        // Linear scan over every wheel's maps; boats are matched by key and seat stands by value.
        for (BriteZo wheel : (Collection<BriteZo>) wheels.values()) {
            if (wheel.boats.containsKey(entity) || wheel.seats.containsValue(entity)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return wheels.isEmpty();
    }

    public void stopAll() {
        // destroy() removes the wheel from the map, so iterate over a copy
        for (String id : new ArrayList<String>((Set<String>) getWheelIds())) {
            getWheel(id).destroy();
        }
    }
}
