package github.notjacobdev.api;

import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.objects.DuelType;
import github.notjacobdev.objects.PlayerCache;

import org.bukkit.entity.Player;

/**
 * 
 * DuelInstance | Handles Duels
 *	
 */
public interface IDuelInstance {
	/**
	 * Get the DuelArena for the duel
	 * @return arena
	 */
	DuelArena getArena();
	/**
	 * Get the first player in the Duel<br>
	 * (@warning) Could be null, check before using
	 * @return The Player in spawn1. Can return null, make sure to check first
	 */
	Player getPlayer1();
	/**
	 * Get the second player in the Duel<br>
	 * (@warning) Could be null, check before using
	 * @return The Player in spawn2. Can return null, make sure to check first
	 */
	Player getPlayer2();
	/**
	 * Check if the Duel is active.
	 * @return true/false
	 */
	boolean getActive();
	/**
	 * Sets the activity
	 * (@warning) only to be used internally
	 * @param active to set
	 */
	void setActive(boolean active);
	/**
	 * Get whichever player is not the player given<br>
	 * (@warning) Could be null, shouldn't be given correct player
	 * @param p in the match that's not this
	 * @return the other player in the match
	 */
	Player getOther(Player p);
	/**
	 * Starts the duel instance
	 */
	void start();
	/**
	 * Ends the duel<br>
	 * Used in normal death ending the duel
	 * @param result DuelResult for EndEvent
	 */
	void end(DuelResult result);
	/**
	 * Gets the DuelType for this duel
	 * @return type
	 */
	DuelType getType();
	/**
	 * Used internally to call DuelEndEvent
	 * @param result DuelResult
	 */
	void callEnd(DuelResult result);
	/**
	 * Remove from in game players ArrayList
	 */
	void removeInstance();
	/**
	 * initMessages | Stops rematch and frees players & arena<br>
	 * Initiates the end of the countdown timer and start of the rematch timer
	 */
	void initMessages();
	/**
	 * Ends the duel because a player left rather than died. leaver is the PlayerCache of the
	 * player who left.
	 */
	void endLeave(DuelResult result, PlayerCache leaver);
}
