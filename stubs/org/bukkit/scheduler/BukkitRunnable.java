// Stand-in for the Bukkit API: a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Returns void and skips Bukkit's already-scheduled check, which throws and returns a
     * BukkitTask.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }
}
