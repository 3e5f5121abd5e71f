// Stand-in for the Bukkit API's PluginManager: registers @EventHandler methods and calls them by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(EventHandler annotation, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public synchronized void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, while Bukkit also registers the listener class's own
		// non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				method.setAccessible(true);
				handlers.add(new Handler(annotation, listener, method));
			}
		}
	}

	public <T extends Event> T callEvent(T event) {
		List<Handler> sorted;
		synchronized (this) {
			sorted = new ArrayList<>(handlers);
		}
		sorted.sort(Comparator.comparing(h -> h.annotation().priority()));
		for (Handler h : sorted) {
			if (h.method().getParameterTypes()[0].isInstance(event)) {
				try {
					h.method().invoke(h.listener(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
		return event;
	}
}
