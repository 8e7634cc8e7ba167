package github.notjacobdev.api;

import github.notjacobdev.objects.DuelInstance;
import github.notjacobdev.objects.DuelQuery;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.objects.DuelType;
import github.notjacobdev.objects.ToolInstance;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Per-player state: stored win and loss counts, queue membership, current duel and last result,
 * pending DuelQuery objects, locator tool state and a stored Location. Load fills it from file and
 * save writes it back. getInstance is null when the player is not in a duel. getQType only means
 * something while getInQ is true.
 */
public interface IPlayerCache {
	/**
	 * Saves a PlayerCache to file
	 */
	void save();
	/**
	 * Loads a PlayerCache from file
	 */
	void load();
	/**
	 * Get the Player who this PlayerCache is tied to
	 * @return player
	 */
	Player getPlayer();
	/**
	 * Get whether in duel
	 * @return inDuel
	 */
	boolean getInDuel();
	/**
	 * Get how many wins the Player has
	 * @return wins
	 */
	int getWins();
	/**
	 * Get how many losses the Player has
	 * @return losses
	 */
	int getLosses();
	/**
	 * add a DuelQuery to the queries List
	 * @param query add
	 */
	void addQuery(DuelQuery query);
	/**
	 * Put the Player in the queue for a DuelType
	 * @param type
	 */
	void setQueue(DuelType type);
	/**
	 * Remove the Player from the queue
	 */
	void removeQueue();
	/**
	 * Get whether the Player is in the queue
	 * @return inQ
	 */
	boolean getInQ();
	/**
	 * Get the DuelType Player is queued for
	 * @return queued type
	 */
	DuelType getQType();
	/**
	 * Set the current DuelInstance
	 * @param inst
	 */
	void setInstance(DuelInstance inst);
	/**
	 * Set whether the Player is in a duel
	 * @param inDuel
	 */
	void setInDuel(boolean inDuel);
	/**
	 * Set the DuelResult of the last duel the player was in
	 * @param lastResult
	 */
	void setLastResult(DuelResult lastResult);
	/**
	 * Get the DuelResult of the last duel the player was in
	 * @return lastResult
	 */
	DuelResult getLastResult();
	/**
	 * Add a win to their total
	 */
	void addWin();
	/**
	 * Subtract a win from their total
	 */
	void subWin();
	/**
	 * Set the Player's win count
	 * @param wins to set
	 */
	void setWins(int wins);
	/**
	 * Set the player's loss count
	 * @param losses to set
	 */
	void setLosses(int losses);
	/**
	 * Get the current DuelInstance associated with the Player<br>
	 * Null if not in duel.
	 * @return instance
	 */
	DuelInstance getInstance();
	/**
	 * Set the instance
	 * @param instance
	 */
	void setToolInstance(ToolInstance instance);
	/**
	 * Get the ToolInstance object
	 * @return ToolInstance
	 */
	ToolInstance getToolInstance();
	/**
	 * Toggle whether the Player has the locator tool
	 * @param hasTool
	 */
	void setHasTool(boolean hasTool);
	/**
	 * Getter for hasTool
	 * @return hasTool
	 */
	boolean hasTool();
	
	/**
	 * Grabs a DuelQuery from the list
	 * @param p
	 * @return query
	 */
	DuelQuery getQueryFor(Player p);
	/**
	 * Remove a DuelQuery from the list
	 * @param query
	 */
	void removeFromQueries(DuelQuery query);
	/**
	 * Set the stored Location
	 * @param loc
	 */
	void setSLocation(Location loc);
	
	/**
	 * Returns the Location last given to setSLocation.
	 */
	Location getSLocation();
}
