/*
 * Builds a menu that lists every duel type, and turns a click on one into the player running /dq
 * with that item's display name. Each instance adds itself to the queue UI list when it is
 * created, so it can later be found by the player who opened it.
 */
package github.notjacobdev.gui;

import github.notjacobdev.objects.DuelType;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.ItemStackBuilder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class QueueGui{
    
    public QueueGui(Player whoOpened) {
        this.opened = whoOpened;
        HandlerUtil.getQueueUiList().add(this);
    }
    
    public static final String name = ChatUtilities.cl("&8Duel Queue Gui");
    /**
     * This is a slot count, not rows: 45 slots make five rows of nine.
     */
    private static final int rows = 45;
    /**
     * Scratch inventory with no title; TypeUi fills it and then copies its contents into a titled
     * inventory.
     */
    private Inventory inv = Bukkit.createInventory(null, rows);
    private final Player opened;
    
    /**
     * Rebuilt on every call. The scratch inventory is cleared first, and each type's icon goes
     * into the first empty slot, in the type collection's order. A new titled inventory is
     * returned each time.
     */
    public Inventory TypeUi() {
        inv.clear();
        
        Inventory toReturn = Bukkit.createInventory(null, rows, name);
        for(DuelType dt : HandlerUtil.getTypeMap()) {
            ItemStackBuilder stack = new ItemStackBuilder(dt.getIcon().getType());
            stack
            .addLore(ChatUtilities.cl("&8Click to join"))
            .addLore(ChatUtilities.cl("&8the queue!"))
            .addFlag(ItemFlag.HIDE_ATTRIBUTES)
            .setAmount(1)
            .displayName(dt.getName())
            .buildInventory(inv, inv.firstEmpty());
        }
        
        toReturn.setContents(inv.getContents());
        return toReturn;
    }
    
    /**
     * Only items with meta run the command; after that the menu is reopened and then closed at
     * once.
     */
    public void clicked(Player p, int slot, ItemStack clicked, Inventory inv) {
        if(clicked.hasItemMeta()) {
            p.chat("/dq " + clicked.getItemMeta().getDisplayName());
            p.openInventory(TypeUi());
            p.closeInventory();
        }
    }
    
    public Player getWhoOpened() {
        return opened;
    }
}
