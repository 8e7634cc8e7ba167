/*
 * Bukkit event carrying a single DuelType. It cannot be cancelled, and one static handler list
 * serves both getHandlers and getHandlerList, as Bukkit event registration requires.
 */
package github.notjacobdev.api;

import github.notjacobdev.objects.DuelType;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TypeRegisterEvent extends Event {

	private final DuelType type;
	
	private static final HandlerList HANDLERS = new HandlerList();
	
	@Override
	public HandlerList getHandlers() {
		
		return HANDLERS;
		
	}
	
	public static HandlerList getHandlerList() {
		
		return HANDLERS;
		
	}
	
	public TypeRegisterEvent(DuelType type) {
		
		this.type = type;
		
	}
	
	public DuelType getType() {
		
		return type;
		
	}
	
}
