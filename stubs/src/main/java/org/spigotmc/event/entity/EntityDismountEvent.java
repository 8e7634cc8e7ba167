/* Stand-in for Spigot's org.spigotmc.event.entity.EntityDismountEvent: its presence marks a Spigot server. */
package org.spigotmc.event.entity;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDismountEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
