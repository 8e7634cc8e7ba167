package github.notjacobdev.api;

import github.notjacobdev.objects.ArmorSet;
import github.notjacobdev.objects.DuelInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds & handles all the data for a Duel type.
 * Contains data about equipment and instances.
 * Methods for managing queue and loading config
 *
 */
public interface IDuelType {
	/**
	 * Get the ItemStack Array containing the inventory to give to players
	 * @return itemstack array
	 */
	ItemStack[] getItems();
	/**
	 * Get the name of the DuelType
	 * @return name
	 */
	String getName();
	/**
	 * Get the icon which displays in the main GUI, used to represent this type
	 * @return icon
	 */
	ItemStack getIcon();
	/**
	 * Get all in progress DuelInstance of this DuelType
	 * @return instances
	 */
	Collection<DuelInstance> getInstances();
	/**
	 * Add a new DuelInstance to the in progress list
	 * @param instance the DuelInstance to add
	 */
	void addInstance(DuelInstance instance);
	/**
	 * Get the ArmorSet object to use for this type of duel
	 * @return armor
	 */
	ArmorSet getArmorSet();
	/**
	 * Add a Player to the queue for this DuelType
	 * @param player to add
	 */
	void addtoQueue(Player player);
	/**
	 * Removes a player from the queue for this DuelType
	 * @param player to remove
	 */
	void removefromQueue(Player player);
	/**
	 * Get the number of Players in the queue currently
	 * @return queue size
	 */
	int queueSize();
	/** 
	 * Get the ArrayList of Players currently in this type's queue
	 * @return queue
	 */
	ArrayList<Player> getPlayers();
	/**
	 * Completes an in progress DuelInstance<br>
	 * Fetches the DuelInstance between the Players and ends it.
	 * @param p1 an in progress duel
	 * @param p2 an in progress duel
	 */
	void complete(Player p1, Player p2);
	
	/**
	 * Deprecated|Get the ItemStack Array containing the armor to give to players
	 * @return armor itemstack array
	 */
	@Deprecated
	ItemStack[] getArmor();

	/**
	 * Gives designated inventory to Player
	 * @param p recieving player
	 */
	void give(Player p);
		
	
	/**
	 * Simple way to get the file associated with this type. Assuming one still exists.
	 * @return file
	 */
	File getFile();
	
	/** 
	 * Load the config and create an instance of DuelType
	 */
	void loadConfig();
	
}
