// Stand-in for the Bukkit API's BukkitScheduler: runs tasks on the server thread at 20 ticks a second
// (asynchronous ones too), holding the server lock (Bukkit.class) as the console does.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private record Task(long tick, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public BukkitScheduler() {
		Thread thread = new Thread(this::loop, "Server thread");
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick + delay, task));
	}

	public void runTask(Plugin plugin, Runnable task) {
		runTaskLater(plugin, task, 0);
	}

	public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		runTaskLater(plugin, task, delay);
	}

	private void loop() {
		while (true) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			List<Task> due = new ArrayList<>();
			synchronized (this) {
				tick++;
				tasks.removeIf(t -> t.tick() <= tick && due.add(t));
			}
			synchronized (Bukkit.class) {
				for (Task t : due) {
					try {
						t.runnable().run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
