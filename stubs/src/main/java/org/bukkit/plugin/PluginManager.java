/* Stand-in for the Bukkit API's org.bukkit.plugin.PluginManager (SimplePluginManager's work): the loaded plugins,
 * and the listeners, whose @EventHandler methods take each event their parameter accepts. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    /** Loads a plugin: calls its onLoad and makes it known by name. */
    public void loadPlugin(Plugin plugin) {
        plugin.onLoad();
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            try {
                plugin.onEnable();
            } catch (RuntimeException | LinkageError e) {
                System.err.println("Error occurred while enabling " + plugin.getName());
                e.printStackTrace();
                disablePlugin(plugin);
            }
        }
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    public void disablePlugin(Plugin plugin) {
        // Calls no onDisable and cancels no tasks, which Bukkit does.
        enabled.remove(plugin);
        listeners.values().removeIf(plugin::equals);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Event event) {
        for (Map.Entry<Listener, Plugin> entry : new ArrayList<>(listeners.entrySet())) {
            // Finds handlers anew for each event among public methods only, ignoring priority and
            // ignoreCancelled; Bukkit also takes non-public handlers, orders them by priority and
            // skips cancelled events for ignoreCancelled ones.
            for (Method method : entry.getKey().getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.isAnnotationPresent(EventHandler.class) && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        System.err.println("Could not pass event " + event.getEventName() + " to " + entry.getValue().getName());
                        (e.getCause() != null ? e.getCause() : e).printStackTrace();
                    }
                }
            }
        }
    }
}
