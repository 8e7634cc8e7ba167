/*
 * Base for listeners: register hands one to Bukkit's plugin manager under NotMain's plugin, so its
 * handlers receive events.
 */
package github.notjacobdev.events;

import github.notjacobdev.main.NotMain;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class ListenerHandler {
    
    protected void register(Listener l) {
        Bukkit.getServer().getPluginManager().registerEvents(l, NotMain.getPlugin());
    }
}
