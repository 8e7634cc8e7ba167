/* Stand-in for CraftBukkit's CraftScheduler: tasks run on the ticks that the host advances (20 ticks a second). */
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final List<CraftTask> tasks = new ArrayList<>();
    private long currentTick;

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // The plugin is ignored, whereas Bukkit rejects tasks from a disabled plugin. A negative
        // period repeats every tick here, where Bukkit runs the task once.
        return schedule(task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    private synchronized BukkitTask schedule(Runnable task, long delay, long period) {
        CraftTask t = new CraftTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    /** One server tick: every task that is due runs once. */
    public void tick() {
        List<CraftTask> due;
        synchronized (this) {
            currentTick++;
            tasks.removeIf(CraftTask::isCancelled);
            due = new ArrayList<>(tasks);
        }
        for (CraftTask t : due) {
            if (!t.cancelled && t.next <= currentTick) {
                if (t.period > 0) {
                    t.next += t.period;
                } else {
                    t.cancelled = true;
                }
                try {
                    t.task.run();
                } catch (RuntimeException e) {
                    System.err.println("Task " + t.task.getClass().getName() + " generated an exception");
                    e.printStackTrace();
                }
            }
        }
    }

    private static final class CraftTask implements BukkitTask {
        private final Runnable task;
        private final long period;
        private long next;
        private volatile boolean cancelled;

        CraftTask(Runnable task, long next, long period) {
            this.task = task;
            this.next = next;
            this.period = period;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
