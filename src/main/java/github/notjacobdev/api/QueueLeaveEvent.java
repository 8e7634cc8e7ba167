/*
 * Bukkit event reporting that a player, held as a PlayerCache, left a DuelType queue. Both fields
 * are fixed at construction, and the static handler list is shared by every instance.
 */
package github.notjacobdev.api;

import github.notjacobdev.objects.DuelType;
import github.notjacobdev.objects.PlayerCache;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class QueueLeaveEvent extends Event {

	private final DuelType queue;
	private final PlayerCache who;
	
	private static final HandlerList HANDLERS = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}
	
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
	
	/**
	 * Takes the queue first and the player second.
	 */
	public QueueLeaveEvent(DuelType queue, PlayerCache who) {
		
		this.queue = queue;
		this.who = who;
		
	}
	
	public PlayerCache getPlayer() {
		
		return who;
		
	}
	
	public DuelType getQueue() {
		
		return queue;
		
	}
	
	
	
}
