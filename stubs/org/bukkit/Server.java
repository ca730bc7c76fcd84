// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitTask;

public interface Server {

    PluginManager getPluginManager();

    World getWorld(String name);

    // the stand-in's scheduler: runs the task after delay ticks, then every period ticks if period > 0
    BukkitTask schedule(Runnable task, long delay, long period);
}
