package github.notjacobdev.api;

import org.bukkit.inventory.ItemStack;

/**
 * One ItemStack for each of the four armor slots.
 */
public interface IArmorSet {
	/**
	 * Get the ItemStack representing boots
	 * @return boots
	 */
	ItemStack getBoots();
	/**
	 * Get the ItemStack representing a chestplate
	 * @return chest
	 */
	ItemStack getChestplate();
	/**
	 * Get the ItemStack representing leggings
	 * @return legs
	 */
	ItemStack getLeggings();
	/**
	 * Get the ItemStack representing a helmet
	 * @return helm
	 */
	ItemStack getHelmet();
}
