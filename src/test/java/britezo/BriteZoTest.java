/*
 * Runs the BriteZo plug-in inside CraftServer and checks its wheel commands by their exact printed
 * text, the entity list and the saved config.yml. Before each test, System.out is swapped for a
 * buffer, and a fresh server is built on an empty temporary folder and ticked 20 times. type()
 * feeds chat or console lines to CraftServer.handle and returns only what they printed. Scheduled
 * work runs only when a test ticks, so tests tick after creating or starting a wheel before
 * reading entities.
 */
package britezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plug-in through the stand-in server as its console does: Steve's commands, ticks and events
class BriteZoTest {

    /**
     * A new empty folder per test, so no saved wheels carry over; savedConfig expects the
     * plug-in's folder inside it to be named BriteZo.
     */
    @TempDir
    File plugins;

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    @BeforeEach
    void start() throws Exception {
        // Swapped before the server exists so onEnable's output is caught; autoflush pushes each
        // println through at once, and UTF-8 matches the decoding in type().
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new CraftServer(plugins);
        // The restart test shows saved wheels load on the 20th tick, so this finishes start-up
        // before each test.
        ticks(20);
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    private String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString("UTF-8");
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    private FileConfiguration savedConfig() throws Exception {
        // Reads the file on disk, so a passing check proves the value was written, not just held
        // in memory.
        return FileConfiguration.load(new File(plugins, "BriteZo/config.yml"));
    }

    private void createWheel() throws Exception {
        // Radius 4, 8 positions, 4 seats, facing z, skull owner Notch; the five ticks let the
        // stands and boats spawn.
        assertEquals("[BriteZo] Wheel w has been created.\n", type("/britezo create w 4 8 4 z Notch"));
        ticks(5);
    }

    @Test
    void enableWritesTheDefaultConfigAndHelpShowsClickableUsages() throws Exception {
        assertTrue(savedConfig().getConfigurationSection("ferriswheels").getKeys(false).isEmpty());
        String help = type("/britezo");
        // Bracketed parts are how PacketPlayOutChat prints click and hover events, so this checks
        // the JSON chat parts.
        assertTrue(help.contains(" \u2022 /britezo create <id> <radius> <positions> <seats> <x/z> [suggest_command: "
                + "/britezo create <id> <radius> <positions> <seats> <x/z> [skull]] [show_text: Create a new wheel.]"));
        assertTrue(help.contains(" \u2022 /britezo list [suggest_command: /britezo list] [show_text: Get a list of the wheels.]"));
    }

    @Test
    void createBuildsTheWheelAroundTheTargetBlockAndSavesIt() throws Exception {
        createWheel();
        String entities = type("entities");
        // Steve at 0.5 64 0.5 faces +z at pitch 45; his sight from y 65.62 first hits stone at
        // distance 2.3 (y 63.99, z 2.13), making block 0 63 2 the center. Stand k sits at (k-1)*45
        // degrees on a radius-4 circle around 0.5 63 2.5 in the y-z plane: stand 2 at y 63+2.83, z
        // 2.5+2.83.
        assertTrue(entities.startsWith("1 ARMOR_STAND 0.50 63.00 6.50 skull Notch\n2 ARMOR_STAND 0.50 65.83 5.33 skull Notch\n"));
        // Boats 9 to 12 ride every second stand, 4 seats over 8 positions, and print their stand's
        // location.
        assertTrue(entities.endsWith("9 BOAT 0.50 65.83 5.33 riding 2\n10 BOAT 0.50 65.83 -0.33 riding 4\n"
                + "11 BOAT 0.50 60.17 -0.33 riding 6\n12 BOAT 0.50 60.17 5.33 riding 8\n"));

        FileConfiguration config = savedConfig();
        assertEquals(63, config.getInt("ferriswheels.w.center.y"));
        assertEquals(4.0, config.getDouble("ferriswheels.w.radius"));
        assertEquals(8, config.getInt("ferriswheels.w.positionAmount"));
        assertEquals(4, config.getInt("ferriswheels.w.seatAmount"));
        assertEquals("Z", config.getString("ferriswheels.w.facingDirection"));
        assertEquals("Notch", config.getString("ferriswheels.w.skullOwner"));
    }

    @Test
    void createRefusals() throws Exception {
        createWheel();
        assertEquals("[BriteZo] A wheel with that id already exists.\n", type("/britezo create w 4 8 4 x"));
        assertEquals("[BriteZo] Invalid numeric arguments!\n", type("/britezo create a four 8 4 x"));
        assertEquals("[BriteZo] Facing direction must be X or Z.\n", type("/britezo create a 4 8 4 y"));
        assertEquals("[BriteZo] Radius must be at least 2!\n", type("/britezo create a 1.5 8 4 x"));
        assertEquals("[BriteZo] There must be at least a seat!\n", type("/britezo create a 4 8 0 x"));
        assertEquals("[BriteZo] There must be at least 2 positions!\n", type("/britezo create a 4 1 1 x"));
        // createWheel's 4 seats on 8 positions pass while 5 fail, so exactly half the positions is
        // allowed.
        assertEquals("[BriteZo] Boat count must be less than half of the position count.\n", type("/britezo create a 4 8 5 x"));
        // Pitch -45 points Steve's view up into air, where no target block is found.
        type("tp 0.5 64 0.5 0 -45");
        assertEquals("[BriteZo] You are not looking to a block or it is too far!\n", type("/britezo create a 4 8 4 x"));
        ticks(5);
        assertEquals(12, type("entities").split("\n").length);
    }

    @Test
    void startTurnsTheBoatsAndStopHaltsThem() throws Exception {
        createWheel();
        assertEquals("[BriteZo] There is not a wheel with id nosuch.\n", type("/britezo start nosuch 5"));
        assertEquals("[BriteZo] Tick speed must be greater than 0!\n", type("/britezo start w 0"));
        assertEquals("[BriteZo] Invalid numeric arguments!\n", type("/britezo start w fast"));
        assertEquals("[BriteZo] Wheel w has started cycling.\n", type("/britezo start w 10"));
        assertEquals("[BriteZo] This wheel is already cycling!\n", type("/britezo start w 10"));
        // The first step comes on the next tick: each boat moved one stand on, 12 wrapping from 8
        // to 1, and boat 10 on stand 5 (180 degrees) sits at z 2.5-4 = -1.5.
        ticks(1);
        assertTrue(type("entities").endsWith(" riding 3\n10 BOAT 0.50 63.00 -1.50 riding 5\n"
                + "11 BOAT 0.50 59.00 2.50 riding 7\n12 BOAT 0.50 63.00 6.50 riding 1\n"));
        // Eleven ticks since start at speed 10 give one more step: boat 12 moves from stand 1 to
        // 2.
        ticks(10);
        assertTrue(type("entities").endsWith(" riding 2\n"));

        assertEquals("[BriteZo] Wheel w has stopped cycling.\n", type("/britezo stop w"));
        ticks(30);
        assertTrue(type("entities").endsWith(" riding 2\n"));
        assertEquals("[BriteZo] Wheel w is not cycling!\n", type("/britezo stop w"));
        assertEquals("[BriteZo] There is not a wheel with id nosuch.\n", type("/britezo stop nosuch"));
    }

    @Test
    void infoAndList() throws Exception {
        assertTrue(type("/britezo list").contains(" Ferris Wheel List: NONE\n"));
        createWheel();
        assertTrue(type("/britezo info w").contains("\nid: w\nWheel Center: world 0 63 2\nRadius: 4.0\nPosition Amount: 8\n"
                + "Boat Amount: 4\nFacing To: Z\nSkull Owner: Notch\nCycling: false\n"));
        assertTrue(type("/britezo list").contains(" Ferris Wheel List: w [show_text: id: w\nWheel Center: world 0 63 2\n"));
        assertEquals("[BriteZo] There is not a wheel with id nosuch.\n", type("/britezo info nosuch"));
    }

    @Test
    void removeTakesOutTheEntitiesAndTheSavedEntry() throws Exception {
        createWheel();
        assertEquals("[BriteZo] Wheel w has been removed.\n", type("/britezo remove w"));
        assertEquals("", type("entities"));
        assertTrue(savedConfig().getConfigurationSection("ferriswheels").getKeys(false).isEmpty());
        assertEquals("[BriteZo] There is not a wheel with id w.\n", type("/britezo remove w"));
    }

    @Test
    void restartRebuildsTheSavedWheels() throws Exception {
        createWheel();
        type("/britezo start w 10");
        // Disabling removes every wheel entity but, as the restart shows, keeps the saved wheel.
        server.stop();
        assertEquals("", type("entities"));

        server = new CraftServer(plugins);
        ticks(19);
        assertTrue(type("/britezo list").contains("NONE"));
        ticks(1);
        // Cycling is false although w was cycling at stop, so that state is not restored.
        assertTrue(type("/britezo info w").contains("Wheel Center: world 0 63 2\nRadius: 4.0\nPosition Amount: 8\n"
                + "Boat Amount: 4\nFacing To: Z\nSkull Owner: Notch\nCycling: false\n"));
        ticks(5);
        // Entity ids restart at 1 on the new server, so the rebuilt wheel lists as it did after
        // create.
        assertTrue(type("entities").endsWith("12 BOAT 0.50 60.17 5.33 riding 8\n"));
    }

    @Test
    void onlyBypassMayBreakBoatsOrTakeFromStands() throws Exception {
        createWheel();
        assertEquals("Steve broke 9\n", type("break 9"));
        assertEquals("Steve took the helmet of 1\n", type("manipulate 1"));
        type("deop");
        // After deop, breaking a wheel boat is cancelled with a message to Steve; the stand
        // manipulation below is cancelled silently.
        assertEquals("[BriteZo] You are not allowed to do this!\nCancelled: Steve can't break 10\n", type("break 10"));
        assertEquals("Cancelled: Steve can't take from 2\n", type("manipulate 2"));
        assertTrue(type("entities").contains("\n2 ARMOR_STAND 0.50 65.83 5.33 skull Notch\n"));
        // only a wheel's boats and stands are kept
        assertTrue(type("summon BOAT", "break 13").endsWith("\nSteve broke 13\n"));
        assertTrue(type("summon ARMOR_STAND", "manipulate 14").endsWith("\nSteve took the helmet of 14\n"));

        // With a null attacker no player is involved, yet the plug-in still cancels the
        // destruction of a wheel boat.
        VehicleDestroyEvent event = new VehicleDestroyEvent(
                BriteZoManager.getInstance().getWheel("w").boats.keySet().iterator().next(), null);
        Bukkit.getServer().getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
    }

    @Test
    void tabCompletion() throws Exception {
        createWheel();
        // The trailing tab keeps an empty last argument, so the completer sees one empty arg and
        // offers the sub-commands.
        String subCommands = type("/britezo \t");
        for (String sub : new String[] {"create", "remove", "start", "stop", "info", "list"}) {
            assertTrue(subCommands.contains(sub));
        }
        assertEquals("[w]\n", type("/britezo info \t"));
        assertEquals("[X, Z]\n", type("/britezo create a 4 8 4 \t"));
        assertEquals("[]\n", type("/britezo create a 4 8 4 x \t"));
        type("deop");
        assertEquals("[]\n", type("/britezo \t"));
    }

    @Test
    void refusesTheConsoleTheUnpermittedAndMissingArguments() throws Exception {
        assertEquals("This command is only available for players!\n", type("britezo list"));
        assertEquals("[BriteZo] Invalid command usage!\n/britezo start <id> <tickSpeed>\n", type("/britezo start w"));
        type("deop");
        assertEquals("[BriteZo] You are not allowed to do this!\n", type("/britezo list"));
    }
}
