/* Stand-in for Spigot's org.spigotmc.event.entity.EntityDismountEvent: its presence marks a Spigot server. */
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDismountEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final Entity dismounted;

    public EntityDismountEvent(Entity what, Entity dismounted) {
        this.entity = what;
        this.dismounted = dismounted;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getDismounted() {
        return dismounted;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
