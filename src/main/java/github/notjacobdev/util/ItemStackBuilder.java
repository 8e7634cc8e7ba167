package github.notjacobdev.util;

import github.notjacobdev.api.IItemStackBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Fluent builder. Settings accumulate across calls, and each build call creates a fresh stack from
 * the current settings.
 */
public class ItemStackBuilder implements IItemStackBuilder {
    private String name;
    private Material mat;
    private HashMap<Enchantment, Integer> ench = new HashMap<Enchantment, Integer>();
    private List<String> lore = new ArrayList<String>();
    private List<ItemFlag> flags = new ArrayList<ItemFlag>();
    /**
     * -100 means unset; only another value is applied as damage.
     */
    private short durability = -100;
    private int amount = 1;

    public ItemStackBuilder(Material mat) {
        this.mat = mat;
    }

    /**
     * @param name The displayname the new stack should have
     * @return this for more building
     */
    public ItemStackBuilder displayName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @param toAdd the enchantment to add to the new itemstack
     * @param level the level of the enchantment
     * @return this for more building
     */

    public ItemStackBuilder addEnch(Enchantment toAdd, int level) {
        // Adding the same enchantment again keeps the later level.
        this.ench.put(toAdd, level);
        return this;
    }

    public ItemStackBuilder setMaterial(Material m) {
        this.mat = m;
        return this;
    }

    /**
     * @param l The string to add to the lore
     * @return this for more building
     */
    public ItemStackBuilder addLore(String l) {
        this.lore.add(l);
        return this;
    }

    /**
     * @param lore The strings to add to the lore
     * @return this for more building
     */
    public ItemStackBuilder setLore(String... lore) {
        // Appends to the existing lore instead of replacing it; setFlags behaves the same way.
        this.lore.addAll(Arrays.asList(lore));
        return this;
    }

    public ItemStackBuilder addFlag(ItemFlag f) {
        this.flags.add(f);
        return this;
    }

    public ItemStackBuilder setFlags(ItemFlag... flags) {
        this.flags.addAll(Arrays.asList(flags));
        return this;
    }

    /**
     * @param dura The durability of the new ItemStack
     * @return This for more building
     */
    public ItemStackBuilder setDurability(short dura) {
        this.durability = dura;
        return this;
    }

    /**
     * @param am The amount of the ItemStack
     * @return This for more building
     */
    public ItemStackBuilder setAmount(int am) {
        this.amount = am;
        return this;
    }

    public ItemStack build() {
        ItemStack stack = new ItemStack(this.mat);
        // getItemMeta returns null for AIR, so any enchantment, lore, flag or name set below would
        // throw for it.
        ItemMeta meta = stack.getItemMeta();
        stack.setAmount(this.amount);
        // Applied as damage taken, and only when the meta is Damageable. Other items ignore it.
        if (durability != -100 && meta instanceof Damageable) {
            ((Damageable) meta).setDamage(durability);
        }
        if (CollectionUtil.hashHasValue(this.ench)) {
            for (Enchantment e : this.ench.keySet()) {
                // Passing true lets the level exceed the enchantment's normal maximum.
                meta.addEnchant(e, ench.get(e), true);
            }
        }
        if (CollectionUtil.hasValue(this.lore)) {
            meta.setLore(this.lore);
        }
        if (CollectionUtil.hasValue(this.flags)) {
            meta.addItemFlags(flagListToArray(this.flags));
        }
        if (this.name != null) {
            meta.setDisplayName(this.name);
        }
        // The meta is a separate object, so changes only reach the stack once it is set back.
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * Same steps as build, plus placing the stack in the slot. Keep the two methods in step when
     * changing either one.
     */
    public ItemStack buildInventory(Inventory inv, int slot) {
        ItemStack stack = new ItemStack(this.mat);
        ItemMeta meta = stack.getItemMeta();
        stack.setAmount(this.amount);
        if (durability != -100 && meta instanceof Damageable) {
            ((Damageable) meta).setDamage(durability);
        }
        if (CollectionUtil.hashHasValue(this.ench)) {
            for (Enchantment e : this.ench.keySet()) {
                meta.addEnchant(e, ench.get(e), true);
            }
        }
        if (CollectionUtil.hasValue(this.lore)) {
            meta.setLore(this.lore);
        }
        if (CollectionUtil.hasValue(this.flags)) {
            meta.addItemFlags(flagListToArray(this.flags));
        }
        if (this.name != null) {
            meta.setDisplayName(this.name);
        }
        stack.setItemMeta(meta);
        inv.setItem(slot, stack);
        return stack;
    }

    private ItemFlag[] flagListToArray(List<ItemFlag> l) {
        ItemFlag[] array = new ItemFlag[l.size()];
        for (int i = 0; i < l.size(); i++) {
            array[i] = l.get(i);
        }
        return array;
    }

}
