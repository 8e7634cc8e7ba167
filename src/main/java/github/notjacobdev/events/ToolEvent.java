/*
 * Handles block clicks made with an item whose display name equals one of the two tool names,
 * storing the clicked block's location in the player's PlayerCache. Arena-tool clicks fill the
 * ToolInstance that /setarena reads, and spawn-tool clicks set the single location that /setspawn
 * reads. Matching uses the display name alone, so any item renamed to the same text acts as the
 * tool.
 */
package github.notjacobdev.events;

import github.notjacobdev.enums.EnumClickType;
import github.notjacobdev.objects.PlayerCache;
import github.notjacobdev.objects.ToolInstance;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ToolEvent extends ListenerHandler implements Listener{
    
    public ToolEvent() {
        register(this);
    }
    
    /*
     * Arena tool: a left click sets corner 1, a right click corner 2. Spawn tool: a click stores the location for /setspawn.
     */
    @EventHandler
    public void on(PlayerInteractEvent e) {
        // Clicks in the air have no block and plain items have no meta, so both leave the event
        // untouched.
        if(e.getClickedBlock() == null || e.getItem() == null || !e.getItem().hasItemMeta()) {
            return;
        }
        String tool = e.getItem().getItemMeta().getDisplayName();
        PlayerCache pc = Objects.requireNonNull(HandlerUtil.getPlayer(e.getPlayer()));
        Location loc = e.getClickedBlock().getLocation();
        if(tool.equals(ChatUtilities.cl("&6Duels Arena Tool"))) {
            // Every action other than LEFT_CLICK_BLOCK counts as RIGHT.
            EnumClickType click = e.getAction() == Action.LEFT_CLICK_BLOCK ? EnumClickType.LEFT : EnumClickType.RIGHT;
            if(pc.getToolInstance() == null) {
                pc.setToolInstance(new ToolInstance(loc, click));
            } else if(click == EnumClickType.LEFT) {
                pc.getToolInstance().setLocation1(loc);
            } else {
                pc.getToolInstance().setLocation2(loc);
            }
            // Cancelling stops the click's normal effect on the block, such as breaking or using
            // it.
            e.setCancelled(true);
        } else if(tool.equals(ChatUtilities.cl("&6Duels Spawn Tool"))) {
            pc.setSLocation(loc);
            e.setCancelled(true);
        }
    }
}
