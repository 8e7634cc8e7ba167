package github.notjacobdev.api;

import github.notjacobdev.enums.EnumDuelResult;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * 
 * DuelResult<br>
 * Holds data about the winner and loser of a duel
 *
 */
public interface IDuelResult {
	/**
	 * Get the Player who won the duel<br>
	 * (@warning) Could be null, check before using
	 * @return the winner of the duel
	 */
	Player getWinner();
	/**
	 * Get the Player who lost the duel<br>
	 * (@warning) Could be null, check before using
	 * @return the loser of the duel
	 */
	Player getLoser();
	/**
	 * Get whether duel was a draw
	 * @return if draw
	 */
	boolean getDraw();
	/**
	 * Get the EnumDuelResult resolution
	 * @return resolution
	 */
	EnumDuelResult getEnumDraw();
	/**
	 * Get the winners last inventory<br>
	 * (@warning) Will be null if player hadn't joined
	 * @return last winner inv
	 */
	Inventory getLastInvWinner();
	/**
	 * Get the losers last inventory<br>
	 * (@warning) Will be null if player hadn't joined
	 * @return last loser inv
	 */
	Inventory getLastInvLoser();
	
}
