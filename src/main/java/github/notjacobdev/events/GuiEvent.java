/*
 * Handles inventory clicks for the NotDuels queue and type menus, which it recognises only by
 * window title against QueueGui.name and TypeGui.name. In those menus every click is cancelled, so
 * no item can be moved. A click on a real item is passed, with its slot, item and inventory, to
 * the opener HandlerUtil holds for the clicking player. Clicks in any other window are left alone.
 */
package github.notjacobdev.events;

import github.notjacobdev.gui.QueueGui;
import github.notjacobdev.gui.TypeGui;
import github.notjacobdev.util.HandlerUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiEvent extends ListenerHandler implements Listener{
    
    public GuiEvent() {
        register(this);
    }
    
    @EventHandler
    public void on(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        boolean queue = e.getView().getTitle().equals(QueueGui.name);
        if(!queue && !e.getView().getTitle().equals(TypeGui.name)) {
            return;
        }
        // Cancelling comes before the empty-slot check, so even a click on an empty slot moves
        // nothing.
        e.setCancelled(true);
        if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
            return;
        }
        // With no opener recorded for this player, the click is dropped.
        if(queue && HandlerUtil.getQueueOpener(p) != null) {
            HandlerUtil.getQueueOpener(p).clicked(p, e.getSlot(), e.getCurrentItem(), e.getInventory());
        } else if(!queue && HandlerUtil.getTypeOpener(p) != null) {
            HandlerUtil.getTypeOpener(p).clicked(p, e.getSlot(), e.getCurrentItem(), e.getInventory());
        }
    }
}
