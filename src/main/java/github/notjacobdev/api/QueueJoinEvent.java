package github.notjacobdev.api;

import github.notjacobdev.objects.DuelType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * QueueJoinEvent<br>
 * Contains data about a Player joining the queue
 *
 */
public class QueueJoinEvent extends Event {

	/**
	 * One list shared by every QueueJoinEvent and returned by both getters, as Bukkit requires for
	 * listener registration.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	/**
	 * The Player who joined, paired with the DuelType whose queue they entered.
	 */
	private final Player joined;
	private final DuelType type;

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	/**
	 * Fetch the HandlerList
	 * @return HandlerList for QueueJoinEvent
	 */
	public static HandlerList getHandlerList() {

		return handlers;

	}
	/**
	 * Create new QueueJoinEvent object
	 * @param player Player who joined the queue
	 * @param type DuelType queue the Player joined
	 */
	public QueueJoinEvent(Player player, DuelType type) {

		this.joined = player;
		this.type = type;

	}
	/**
	 * Get the Player who joined
	 * @return joined
	 */
	public Player getJoined() {

		return joined;

	}
	/**
	 * Get the DuelType queue which was joined
	 * @return DuelType queue
	 */
	public DuelType getType() {

		return type;

	}

}
