// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs repeating tasks as the server's ticks pass (20 a second): first after the delay, then every
 * period. A task that throws is logged and keeps its schedule.
 */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + delay, Math.max(1, period)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (int id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task != null && task.nextTick <= currentTick) {
                    task.nextTick += task.period;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        Bukkit.getLogger().log(Level.SEVERE, "Task " + id + " threw", e);
                    }
                }
            }
        }
    }

    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long nextTick;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }
}
