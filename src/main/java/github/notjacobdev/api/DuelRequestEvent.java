/*
 * Cancellable Bukkit event carrying the requesting and receiving PlayerCache, the DuelType and the
 * DuelQuery of a duel request. Cancelling the event also cancels the query.
 */
package github.notjacobdev.api;

import github.notjacobdev.objects.DuelQuery;
import github.notjacobdev.objects.DuelType;
import github.notjacobdev.objects.PlayerCache;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DuelRequestEvent extends Event implements Cancellable {

	private final PlayerCache req;
	private final PlayerCache rec;
	
	private final DuelType type;
	
	private final DuelQuery query;
	
	private static final HandlerList HANDLERS = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}
	
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
	
	public DuelRequestEvent(PlayerCache req, PlayerCache rec, DuelType type, DuelQuery query) {
		
		this.req = req;
		this.rec = rec;
		
		this.type = type;
		
		this.query = query;
		
	}
	
	public PlayerCache getRequester() {
		
		return req;
		
	}
	
	public PlayerCache getReciever() {
		
		return rec;
		
	}
	
	public DuelType getType() {
		
		return type;
		
	}
	
	public DuelQuery getQuery() {
		
		return query;
		
	}
	
	/**
	 * Starts false and can only go from false to true.
	 */
	private boolean cancelled = false;
	
	@Override
	public boolean isCancelled() {
		
		return cancelled;
		
	}

	@Override
	public void setCancelled(boolean b) {
		
		// Only true has any effect, so passing false never un-cancels the event.
		if (b == true) {
			
			// The query is cancelled before the flag is set, so a failing cancel leaves the flag
			// false.
			query.cancel();
			
			cancelled = true;
			
		}
		
	}
	
}
