/*
 * Spigot version of the teleport handler, which teleports the player synchronously with the
 * standard Bukkit call.
 */
package github.notjacobdev.spigot;

import github.notjacobdev.impl.TeleportHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeleportSpigot implements TeleportHandler {
    @Override
    public void teleport(Player p, Location loc) {
        p.teleport(loc);
    }
}
