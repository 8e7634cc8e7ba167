/*
 * Menu for challenging the requesting player, with one item per duel type plus a bet button in the
 * last slot. Clicking a type makes the clicker run /duel with the requesting player's name and the
 * type, plus a -b flag when a bet was set. Clicking the button raises the bet by 25 if the config
 * allows betting. The bet lives in this instance, so each rebuild through TypeUi shows the current
 * amount.
 */
package github.notjacobdev.gui;

import github.notjacobdev.main.NotMain;
import github.notjacobdev.objects.DuelType;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.ItemStackBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class TypeGui{
    
    public TypeGui(Player whoOpened, Player requesting) {
        this.whoOpened = whoOpened;
        this.requesting = requesting;
        HandlerUtil.getTypeUiList().add(this);
    }
    
    public static final String name = ChatUtilities.cl("&8Duel Type Gui");
    private static final int rows = 45;
    /**
     * Zero means no -b flag is added to the command.
     */
    private float bet = 0;
    private Inventory inv = Bukkit.createInventory(null, rows);

    private final Player requesting;
    private final Player whoOpened;
    
    public Inventory TypeUi() {
        inv.clear();
        Inventory toReturn = Bukkit.createInventory(null, rows, name);
        for(DuelType dt : HandlerUtil.getTypeMap()) {
            ItemStackBuilder stack = new ItemStackBuilder(dt.getIcon().getType());
            stack
            .displayName(ChatUtilities.cl("&6" + dt.getName()))
            .addLore(ChatUtilities.cl("&8Click to request a duel!"))
            .setAmount(1)
            .addFlag(ItemFlag.HIDE_ATTRIBUTES)
            .buildInventory(inv, inv.firstEmpty());
            
            // Written inside the loop, so it lands in slot 44 once per type and overwrites itself
            // each time. Type icons placed after the first pass skip that slot, since it is no
            // longer empty. With no types, the button is not placed at all.
            ItemStackBuilder stack2 = new ItemStackBuilder(Material.COMMAND_BLOCK);
            stack2
            .displayName(ChatUtilities.cl("&1Bet Amount"))
            .setAmount(1)
            .setLore(ChatUtilities.cl("&8Current bet amount: " + bet))
            .addLore(ChatUtilities.cl("&8Click to add $25 to the bet"))
            .buildInventory(inv, inv.getSize() - 1);
        }
        
        toReturn.setContents(inv.getContents());
        return toReturn;
    }
    
    public void clicked(Player p, int slot, ItemStack clicked, Inventory inv) {
        if(clicked.getItemMeta() != null) {
            // Every named item other than the bet button counts as a type; stripColor removes the
            // gold code that TypeUi added, which leaves the plain type name.
            if(!clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatUtilities.cl("&1Bet Amount"))) {
                
                if(bet == 0) {
                    p.chat("/duel " + requesting.getName() + " " + ChatColor.stripColor(clicked.getItemMeta().getDisplayName()));
                } else {
                    // bet is a float, so two bet clicks send "-b 50.0".
                    p.chat("/duel " + requesting.getName() + " " + ChatColor.stripColor(clicked.getItemMeta().getDisplayName()) + " -b " + bet);
                }
                p.openInventory(this.TypeUi());
                p.closeInventory();
            } else {
                if(NotMain.getPlugin().getConfig().getBoolean("enable betting")) {
                    // Raised before TypeUi, so the reopened menu's lore already shows the new
                    // amount.
                    bet += 25;
                    p.openInventory(TypeUi());
                    ItemStackBuilder stack2 = new ItemStackBuilder(Material.COMMAND_BLOCK);
                    stack2
                    .displayName(ChatUtilities.cl("&1Bet Amount"))
                    .setAmount(1)
                    .setLore(ChatUtilities.cl("&8Current bet amount: " + bet))
                    .addLore(ChatUtilities.cl("&8Click to add $25 to the bet"))
                    .buildInventory(inv, inv.getSize() - 1);
                } else {
                    // With betting off, the bet stays the same and no menu is reopened; the
                    // warning lore goes only into the scratch inventory.
                    ItemStackBuilder stack2 = new ItemStackBuilder(Material.COMMAND_BLOCK);
                    stack2
                    .displayName(ChatUtilities.cl("&1Bet Amount"))
                    .setAmount(1)
                    .setLore(ChatUtilities.cl("&cBetting is not enabled"))
                    .buildInventory(inv, inv.getSize() - 1);
                }
            }
        }
    }
    
    public Player getWhoOpened() {
        return whoOpened;
    }
    public void setBet(float bet) {
        this.bet = bet;
    }

}
