/*
 * Holds per-player caches in a public list.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.objects.PlayerCache;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerHandler extends Handler{
    
    public Collection<PlayerCache> playermap = new ArrayList<>();
    
    /**
     * Scans the list in order, comparing the cached player with equals; returns the first match,
     * or null when the player has no cache.
     */
    public PlayerCache getFromPlayer(Player p) {
        for(PlayerCache pc : playermap) {
            if(pc.getPlayer().equals(p)) {
                return pc;
            }
        }
        return null;
    }
}
