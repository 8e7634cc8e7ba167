/*
 * Bukkit event carrying one DuelArena. The static handler list is shared by every instance, so
 * listeners registered through getHandlerList receive each fired event.
 */
package github.notjacobdev.api;

import github.notjacobdev.objects.DuelArena;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaRegisterEvent extends Event {

	private final DuelArena arena;
	
	private static final HandlerList HANDLERS = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}
	
	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
	
	public ArenaRegisterEvent(DuelArena arena) {
		
		this.arena = arena;
		
	}
	
	public DuelArena getArena() {
		
		return arena;
		
	}
	
}
