package github.notjacobdev.impl;

import github.notjacobdev.main.NotMain;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Server-specific teleport implementation. {@link #Teleport(Player, Location)}
 * delegates to the handler selected by the plugin's version handler.
 */
public interface TeleportHandler {
	void teleport(Player p, Location loc);
	
	/**
	 * Resolves the handler on each call, so it only works after onEnable has selected a version
	 * handler.
	 */
	static void Teleport(Player p, Location loc) {
		NotMain.getPlugin().getVersionHandler().getTeleport().teleport(p, loc);
	}
	
}
