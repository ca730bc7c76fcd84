/*
 * Bukkit entry point: loads the default config, sets up the manager, the listener and the britezo
 * command, and loads saved wheels 20 ticks after enabling.
 */
package britezo;

import britezo.command.BriteZoCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class BriteZoPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        BriteZoManager.getInstance().init(this);
        getServer().getPluginManager().registerEvents(new WheelProtectionListener(), this);

        BriteZoCommand command = new BriteZoCommand();
        getCommand("britezo").setExecutor(command);
        getCommand("britezo").setTabCompleter(command);

        new LoadWheelsTask(this).runTaskLater(this, 20);
    }

    @Override
    public void onDisable() {
        // Removes every wheel's entities; the config entries stay, so the wheels load again on the
        // next start.
        BriteZoManager.getInstance().stopAll();
    }

}
