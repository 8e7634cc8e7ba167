/*
 * The fatal hit is cancelled and a DuelResult is recorded with the other duellist as winner. The
 * loser is then restored to full health, marked with a lightning effect, put in spectator mode and
 * emptied of items. Only after these steps is the duel instance ended with that result.
 */
package github.notjacobdev.events;

import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.objects.PlayerCache;
import github.notjacobdev.util.HandlerUtil;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DeathEvent extends ListenerHandler implements Listener{
    
    public DeathEvent() {
        register(this);
    }
    
    /*
     * A hit that would kill a player in a duel ends the duel instead, with the other player as the winner.
     */
    @EventHandler
    public void on(EntityDamageEvent e) {
        if(!(e.getEntity() instanceof Player)) {
            return;
        }
        Player p = (Player) e.getEntity();
        PlayerCache pc = HandlerUtil.getPlayer(p);
        // getFinalDamage is the damage after armour and other modifiers, so only a hit that would
        // take health to 0 or below is caught; players outside a duel are left to the normal
        // damage handling.
        if(pc == null || !pc.getInDuel() || e.getFinalDamage() < p.getHealth()) {
            return;
        }
        e.setCancelled(true);
        Player d = pc.getInstance().getOther(p);
        // The result is built before clear() below empties the loser's inventory, and the loser's
        // health is given as 0.
        DuelResult r = new DuelResult(d, p, true, EnumDuelResult.RESOLVED, d.getInventory(), p.getInventory(), d.getHealth(), 0);
        p.setHealth(20.0);
        p.getWorld().strikeLightningEffect(p.getLocation());
        p.setGameMode(GameMode.SPECTATOR);
        p.getInventory().clear();
        pc.getInstance().end(r);
    }
}
