package github.notjacobdev.api;

import github.notjacobdev.util.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * Every setter returns the ItemStackBuilder, so calls chain up to build or buildInventory.
 */
public interface IItemStackBuilder {

	ItemStackBuilder displayName(String displayname);
	
	ItemStackBuilder addEnch(Enchantment ench, int level);
	
	ItemStackBuilder setMaterial(Material material);
	/**
	 * Adds to the Lore<br>
	 * To support Color, make sure to start the lore with {@code "§"} instead of {@code "&"}
	 * @param lore
	 */
	ItemStackBuilder addLore(String lore);
	/**
	 * Sets the Lore of the ItemStack<br>
	 * To support Color, make sure to start the lore with {@code "§"} instead of {@code "&"}<br>
	 * <i>Append <strong>"\\n"</strong> to Strings to indicate a new line</i><br>
	 * To change Colors mid-Lore: {@code (".&.", ".&.")} where {@code ".&."} is a space followed by the character {@code "&"} followed by another space
	 * @param lore
	 */
	ItemStackBuilder setLore(String...lore);
	
	/**
	 * addFlag adds one flag, while setFlags takes the whole set as varargs.
	 */
	ItemStackBuilder addFlag(ItemFlag flag);
	
	ItemStackBuilder setFlags(ItemFlag...flags);
	
	/**
	 * Durability is a short, so values must fit in its range.
	 */
	ItemStackBuilder setDurability(short durability);
	
	ItemStackBuilder setAmount(int amount);
	/**
	 * Builds then returns the ItemStack
	 */
	ItemStack build();
	/**
	 * Builds then places the built ItemStack in the specified Inventory Slot
	 * @param inv
	 * @param slot
	 */
	ItemStack buildInventory(Inventory inv, int slot);
}
