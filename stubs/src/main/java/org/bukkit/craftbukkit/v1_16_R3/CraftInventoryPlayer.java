/* Stand-in for CraftBukkit's CraftInventoryPlayer, laid out as 1.16's: 0-35 storage (the main hand is slot 0),
 * 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

    public CraftInventoryPlayer() {
        super(41, "Inventory");
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(items, 36, 40);
    }

    @Override
    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, i < armor.length ? armor[i] : null);
        }
    }

    @Override
    public ItemStack getHelmet() {
        return getItem(39);
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setItem(39, helmet);
    }

    @Override
    public ItemStack getChestplate() {
        return getItem(38);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setItem(38, chestplate);
    }

    @Override
    public ItemStack getLeggings() {
        return getItem(37);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setItem(37, leggings);
    }

    @Override
    public ItemStack getBoots() {
        return getItem(36);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setItem(36, boots);
    }

    /** Air when the hand is empty, as in CraftBukkit. */
    @Override
    public ItemStack getItemInMainHand() {
        // Always slot 0 here; CraftBukkit reads the hotbar slot the player has selected, 0 to 8.
        return items[0] == null ? new ItemStack(Material.AIR) : items[0];
    }
}
