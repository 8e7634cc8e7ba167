/*
 * Paper version of the teleport handler, which starts an asynchronous teleport and does not wait
 * for it to finish.
 */
package github.notjacobdev.paper;

import github.notjacobdev.impl.TeleportHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeleportPaper implements TeleportHandler {
    @Override
    public void teleport(Player p, Location loc) {
        p.teleportAsync(loc);
    }
}
