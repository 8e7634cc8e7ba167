/*
 * Reacts to a player quitting. If their cache says they are in a duel, a DuelResult is built with
 * the other duelist first and the quitter second. The duel instance then ends it through endLeave,
 * and a harmless lightning effect strikes where the quitter stood. The quitter's cache entry is
 * removed whether or not a duel was running.
 */
package github.notjacobdev.events;

import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.objects.PlayerCache;
import github.notjacobdev.util.HandlerUtil;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent extends ListenerHandler implements Listener{
    
    public LeaveEvent() {
        register(this);
    }
    
    @EventHandler
    public void on(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        PlayerCache pc = HandlerUtil.getPlayer(p);
        
        // requireNonNull throws NullPointerException here if the quitting player has no cache, so
        // the removal at the end is skipped too.
        if(Objects.requireNonNull(pc).getInDuel()) {
            Player d = pc.getInstance().getOther(p);
            DuelResult r = new DuelResult(d, p, true, EnumDuelResult.RESOLVED, d.getInventory(), p.getInventory(), d.getHealth(), p.getHealth());
            pc.getInstance().endLeave(r, pc);
            
            d.getWorld().strikeLightningEffect(p.getLocation());
            
        }
        HandlerUtil.getPlayerMap().remove(HandlerUtil.getPlayer(e.getPlayer()));
    }
}
