package github.notjacobdev.api;

import github.notjacobdev.objects.DuelInstance;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 *
 * Contains data for DuelArenas<br>
 * Getters and setters for all DuelArena attributes<br>
 * Saving and loading a DuelArena
 *
 */
public interface IDuelArena {

	
	/**
	 * The file that save writes this arena to and load reads it from.
	 */
	File getFile();
	/**
	 * Saves current instance to file
	 */
	void save();
	
	/**
	 * Counterpart of save, filling this arena from its file.
	 */
	void load();
	/**
	* Get the DuelArena name | File name
	* @return name
	 */
	String getName();
	/**
	 * Get the top corner of the arena
	 * @return top
	 */
	Location getTopCorner();
	/**
	 * Get the bottom corner of the arena
	 * @return bottom
	 */
	Location getBottomCorner();
	/**
	 * Get the first spawn location
	 * @return spawn1
	 */
	Location getSpawn1();
	/**
	 * Get the second spawn location
	 * @return spawn2
	 */
	Location getSpawn2();
	/**
	 * Get whether the arena is in use
	 * @return whether active
	 */
	boolean getActive();
	/**
	 * Get the Player in the spawn1
	 * @return player1
	 */
	Player getPlayer1();
	/**
	 * Get the Player in spawn2
	 * @return player2
	 */
	Player getPlayer2();
	
	/**
	 * The DuelInstance now using this arena, set through setCurrentInstance.
	 */
	DuelInstance getCurrentInstance();
	
	void setCurrentInstance(DuelInstance instance);
	/**
	 * Set first location
	 * @param loc new Location
	 */
	void setSpawn1(Location loc);
	/**
	 * Set second location
	 * @param loc new Location
	 */
	void setSpawn2(Location loc);
	/**
	 * Set whether arena is in use
	 * @param b boolean to set
	 */
	void setActive(boolean b);
	/**
	 * Set who is spawn1
	 * @param player1
	 */
	void setPlayer1(Player player1);
	/**
	 * Set who is spawn2
	 * @param player2
	 */
	void setPlayer2(Player player2);

}
