package github.notjacobdev.api;

import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.DuelInstance;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.objects.DuelType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * DuelEndEvent<br>
 * Holds data about a duel ending
 *
 */
public class DuelEndEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	
	/**
	 * Both players may be null when the duel ended by a quit, so listeners check them before use.
	 */
	private final Player winner;
	private final Player loser;
	
	private final DuelInstance instance;
	private final DuelArena arena;
	
	private final DuelType type;
	
	/**
	 * result holds how the duel ended. resolved is kept apart and reduced to a boolean by
	 * getResolved.
	 */
	private final DuelResult result;
	private final EnumDuelResult resolved;

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	/**
	 * Fetch the HandlerList
	 * @return handlers
	 */
	public static HandlerList getHandlerList() {

		return handlers;

	}
	/**
	 * Create new DuelEndEvent object
	 * @param winner the Player who won the duel this can be null in case of a quit
	 * @param loser the Player who lost the duel this can be null in case of a quit
	 * @param instance current DuelInstance
	 * @param arena DuelArena being used
	 * @param type current DuelType
	 * @param result DuelResult holding info on how the duel ended
	 * @param resolved EnumDuelResult type telling if/how duel was resolved
	 */
	public DuelEndEvent(Player winner, Player loser, DuelInstance instance, DuelArena arena, DuelType type, DuelResult result, EnumDuelResult resolved) {

		this.winner = winner;
		this.loser = loser;
		
		this.instance = instance;
		this.arena = arena;
		
		this.type = type;
		
		this.result = result;
		this.resolved = resolved;

	}
	/**
	 * Get the Player who won the duel
	 * @return winner
	 */
	public Player getWinner() {

		return winner;

	}
	/**
	 * Get the Player who lost the duel
	 * @return loser
	 */
	public Player getLoser() {

		return loser;

	}
	/**
	 * Get the current DuelInstance
	 * @return instance
	 */
	public DuelInstance getInstance() {

		return instance;

	}
	/**
	 * Get the current DuelArena
	 * @return arena
	 */
	public DuelArena getArena() {

		return arena;

	}
	/**
	 * Get the current DuelType
	 * @return type
	 */
	public DuelType getType() {

		return type;

	}
	/**
	 * Get the DuelResult for this Duel
	 * @return result
	 */
	public DuelResult getResult() {

		return result;

	}
	/**
	 * This dereferences resolved, so the constructor must get a non-null EnumDuelResult even when
	 * winner and loser are null.
	 */
	public boolean getResolved() {
		
		return resolved.getResolved();
		
	}
	
}
