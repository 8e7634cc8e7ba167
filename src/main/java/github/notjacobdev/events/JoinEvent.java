/*
 * Builds a new PlayerCache for every player who joins and keeps no reference to it here.
 */
package github.notjacobdev.events;

import github.notjacobdev.objects.PlayerCache;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent extends ListenerHandler implements Listener{
    
    public JoinEvent() {
        register(this);
    }
    
    @EventHandler
    public void on(PlayerJoinEvent e) {
        new PlayerCache(e.getPlayer());
    }
}
