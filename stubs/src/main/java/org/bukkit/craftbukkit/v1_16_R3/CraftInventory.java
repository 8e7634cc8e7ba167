/* Stand-in for CraftBukkit's CraftInventory: a chest-like inventory of a size and a title. */
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    /**
     * CraftBukkit's 1.16 inventories have no getTitle; there the title lives on the InventoryView.
     */
    public String getTitle() {
        return title;
    }

    /** The slots that addItem and firstEmpty use. */
    protected int storageSize() {
        return items.length;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    /** Keeps a copy, as CraftBukkit does; air leaves the slot empty. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /**
     * Each stack goes whole into the first empty slot; CraftBukkit's addItem first tops up similar
     * stacks and splits by max stack size.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) {
                leftover.put(i, add[i]);
            } else {
                setItem(slot, add[i]);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    /** Slots past the end of the array are emptied, as in CraftBukkit. */
    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        }
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }
}
