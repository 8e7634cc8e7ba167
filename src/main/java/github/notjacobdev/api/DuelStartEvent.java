package github.notjacobdev.api;

import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.DuelType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DuelStartEvent extends Event {
	// Handlers
	private static final HandlerList handlers = new HandlerList();
	// Variables
	private final Player player1;
	/**
	 * All fields are final. The event keeps the references given at construction and never changes
	 * them.
	 */
	private final Player player2;
	private final DuelArena arena;
	private final DuelType type;

	/**
	 * The instance getter and the static getHandlerList must return this same list for Bukkit to
	 * dispatch to registered listeners.
	 */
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
	 * Create new DuelStartEvent instance
	 * @param player1 Player object holding the data of Player One (first Player in the arena)
	 * @param player2 Player object holding the data of Player Two (second Player in the arena)
	 * @param arena DuelArena the duel is being held in
	 * @param type DuelType the duel was played with
	 */
	public DuelStartEvent(Player player1, Player player2, DuelArena arena, DuelType type) {

		this.player1 = player1;
		this.player2 = player2;
		this.arena = arena;
		this.type = type;

	}
	/**
	 * Fetch Player One
	 * @return player1
	 */
	public Player getPlayerOne() {

		return player1;

	}
	/**
	 * Fetch Player Two
	 * @return player2
	 */
	public Player getPlayerTwo() {

		return player2;

	}
	/**
	 * Fetch the DuelArena which is being used
	 * @return arena
	 */
	public DuelArena getArena() {

		return arena;

	}
	/**
	 * Fetch the DuelType the duel is being played with
	 * @return type
	 */
	public DuelType getType() {

		return type;

	}

}
