// Paper API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    /** The newest task run off the calling thread, so that a caller can wait for it. */
    public Thread lastAsyncTask;

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        lastAsyncTask = new Thread(task);
        lastAsyncTask.setDaemon(true);
        lastAsyncTask.start();
    }
}
