// Stand-in for a Minecraft 1.8 server (CraftBukkit), not the real one: it loads the plug-in that plugin.yml names,
// ticks 20 times a second and takes the console's lines; the README says what they can be.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.v1_8_R3.Packet;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final List<Task> tasks = new ArrayList<Task>();
    private final Map<Integer, CraftEntity> entities = new TreeMap<Integer, CraftEntity>();
    private final CraftWorld world = new CraftWorld();
    private final CraftPlayer steve = new CraftPlayer();
    private final JavaPlugin plugin;
    private volatile long ticks;
    private int lastId;

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"));
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            if (System.console() == null) {
                print("> " + line);
            }
            try {
                if (line.startsWith("wait ")) {
                    for (long end = server.ticks + Long.parseLong(line.substring(5)); server.ticks < end; ) {
                        Thread.sleep(5);
                    }
                } else if (!line.isEmpty()) {
                    server.handle(line);
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        ticker.shutdownNow();
        server.stop();
    }

    public CraftServer(File pluginsFolder) throws ReflectiveOperationException {
        // This stub's Bukkit accepts a new server each time, whereas Bukkit refuses to replace one
        // already set; the restart test relies on that.
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    /**
     * Only calls onDisable; Bukkit's disabling also cancels the plug-in's scheduled tasks and
     * unregisters its listeners, so here its repeating tasks stay queued and run on any later
     * tick.
     */
    public synchronized void stop() {
        plugin.onDisable();
    }

    static void print(String text) {
        System.out.println(text.replaceAll("\u00a7.", ""));
    }

    // a line starting with / is typed by Steve in chat (ending in a tab, he asks for completion); any other, at the console
    public synchronized void handle(String line) throws ReflectiveOperationException {
        boolean chat = line.startsWith("/"), tab = chat && line.endsWith("\t");
        String[] words = line.substring(chat ? 1 : 0, line.length() - (tab ? 1 : 0)).split(" ", tab ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null && tab) {
            // Prints whatever the completer returns; where Bukkit falls back to online players'
            // names for a missing completer or a null list, this stub throws or prints null.
            print(String.valueOf(command.getTabCompleter().onTabComplete(steve, command, words[0], args)));
        } else if (command != null) {
            // The executor's boolean is dropped: Bukkit sends the command's usage message when it
            // returns false, while this stub prints nothing.
            command.getExecutor().onCommand(chat ? steve : console, command, words[0], args);
        } else if (chat) {
            print("Unknown command. Type \"/help\" for help.");
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            steve.op = words[0].equals("op");
            print("Steve is " + (steve.op ? "" : "no longer ") + "op");
        } else if (words[0].equals("tp")) {
            Location to = new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
            to.setYaw(Float.parseFloat(args[3]));
            to.setPitch(Float.parseFloat(args[4]));
            steve.teleport(to);
        } else if (words[0].equals("summon")) {
            print(world.spawnEntity(steve.getLocation(), EntityType.valueOf(args[0])).toString());
        } else if (words[0].equals("entities")) {
            for (CraftEntity entity : entities.values()) {
                print(entity.toString());
            }
        } else if (words[0].equals("break")) {
            CraftEntity vehicle = entities.get(Integer.parseInt(args[0]));
            VehicleDestroyEvent event = new VehicleDestroyEvent(vehicle, steve);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                vehicle.remove();
            }
            print(event.isCancelled() ? "Cancelled: Steve can't break " + vehicle.id : "Steve broke " + vehicle.id);
        } else if (words[0].equals("manipulate")) {
            CraftArmorStand stand = (CraftArmorStand) entities.get(Integer.parseInt(args[0]));
            PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(steve, stand);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                stand.setHelmet(null);
            }
            print(event.isCancelled() ? "Cancelled: Steve can't take from " + stand.id : "Steve took the helmet of " + stand.id);
        } else {
            print("Unknown command.");
        }
    }

    public synchronized void tick() {
        ticks++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (!task.cancelled && task.due <= ticks) {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                }
                task.due += task.period;
                task.cancelled |= task.period <= 0;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    public BukkitTask schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, ticks + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    private static class Task implements BukkitTask {

        final Runnable runnable;
        final long period;
        long due;
        boolean cancelled;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    // flat: stone below y 64, air from 64 up
    private class CraftWorld implements World {

        public String getName() {
            return "world";
        }

        Block getBlockAt(double x, double y, double z) {
            Location location = new Location(this, Math.floor(x), Math.floor(y), Math.floor(z));
            return new Block(location, location.getY() < 64 ? Material.STONE : Material.AIR);
        }

        public Entity spawnEntity(Location location, EntityType type) {
            // Any type but ARMOR_STAND comes out as a boat here, while Bukkit spawns the type
            // asked for.
            CraftEntity entity = type == EntityType.ARMOR_STAND ? new CraftArmorStand() : new CraftBoat();
            entity.location = location.clone();
            entity.id = ++lastId;
            entities.put(entity.id, entity);
            return entity;
        }
    }

    public class CraftEntity implements Entity {

        int id;
        final EntityType type;
        Location location;
        CraftEntity vehicle;
        CraftEntity passenger;

        CraftEntity(EntityType type) {
            this.type = type;
        }

        public EntityType getType() {
            return type;
        }

        // a passenger is where its vehicle is
        public Location getLocation() {
            return vehicle == null ? location.clone() : vehicle.getLocation();
        }

        /**
         * Always moves and returns true here; CraftBukkit 1.8 refuses (returns false) for an
         * entity carrying a passenger and dismounts a riding one first, whereas here a rider keeps
         * reporting its vehicle's location.
         */
        public boolean teleport(Location location) {
            this.location = location.clone();
            return true;
        }

        void dismount() {
            if (vehicle != null) {
                location = getLocation();
                vehicle.passenger = null;
                vehicle = null;
            }
        }

        public boolean setPassenger(Entity entity) {
            CraftEntity rider = (CraftEntity) entity;
            rider.dismount();
            if (passenger != null) {
                passenger.dismount();
            }
            rider.vehicle = this;
            passenger = rider;
            return true;
        }

        public void remove() {
            dismount();
            if (passenger != null) {
                passenger.dismount();
            }
            entities.remove(id);
        }

        public void sendMessage(String message) {
        }

        public boolean hasPermission(String name) {
            return false;
        }

        @Override
        public String toString() {
            Location at = getLocation();
            return String.format("%d %s %.2f %.2f %.2f", id, type, at.getX(), at.getY(), at.getZ())
                    + (vehicle == null ? "" : " riding " + vehicle.id);
        }
    }

    public class CraftBoat extends CraftEntity implements Boat {

        CraftBoat() {
            super(EntityType.BOAT);
        }
    }

    public class CraftArmorStand extends CraftEntity implements ArmorStand {

        private ItemStack helmet;

        CraftArmorStand() {
            super(EntityType.ARMOR_STAND);
        }

        // how a stand looks is the renderer's, which this stand-in has not
        public void setSmall(boolean small) {
        }

        public void setGravity(boolean gravity) {
        }

        public void setVisible(boolean visible) {
        }

        public void setHelmet(ItemStack helmet) {
            this.helmet = helmet;
        }

        @Override
        public String toString() {
            return super.toString() + (helmet == null ? "" : " skull " + ((SkullMeta) helmet.getItemMeta()).getOwner());
        }
    }

    // Steve, at 0.5 64 0.5 looking down at 45 degrees; Messenger reaches his connection as on a 1.8 server, and
    // here he is his own handle and connection
    public class CraftPlayer extends CraftEntity implements Player {

        public final CraftPlayer playerConnection = this;
        boolean op = true;

        CraftPlayer() {
            super(EntityType.PLAYER);
            location = new Location(world, 0.5, 64, 0.5);
            location.setPitch(45);
        }

        public CraftPlayer getHandle() {
            return this;
        }

        public void sendPacket(Packet packet) {
            print(packet.toString());
        }

        @Override
        public void sendMessage(String message) {
            print(message);
        }

        // while op, Steve holds every permission: undeclared permissions default to op
        @Override
        public boolean hasPermission(String name) {
            return op;
        }

        // walks along his line of sight from his eyes
        public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
            double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
            Block block = null;
            for (int step = 0; step <= maxDistance * 20; step++) {
                double distance = step / 20.0;
                block = world.getBlockAt(location.getX() - Math.sin(yaw) * Math.cos(pitch) * distance,
                        location.getY() + 1.62 - Math.sin(pitch) * distance,
                        location.getZ() + Math.cos(yaw) * Math.cos(pitch) * distance);
                if (!transparent.contains(block.getType())) {
                    break;
                }
            }
            return block;
        }
    }
}
