package github.notjacobdev.api;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 *
 * Holds data about the Player's inventory before their duel. Armor & InventoryContents.
 * Their health and hunger
 *
 */
public interface ILast {
	/**
	 * Get the last InventoryContents
	 * @return last inventory
	 */
	ItemStack[] getInventory();
	/**
	 * Get the last ArmorContents
	 * @return last armor
	 */
	ItemStack[] getArmor();
	/**
	 * Get the last health
	 * @return health
	 */
	double getHealth();
	/**
	 * Get the last GameMode
	 * @return last gamemode
	 */
	GameMode getGamemode();
	/**
	 *  Get the last Location
	 * @return last location
	 */
	Location getLocation();
	
	/**
	 * Hunger is an int and saturation a float, stored apart from health.
	 */
	int getHunger();
	
	/**
	 * The Player whose pre-duel state this holds.
	 */
	Player getOwner();
	
	float getSaturation();
	
}
