/*
 * Caches the Essentials plugin instance, fetched once at class initialization; null if absent.
 */
package github.notjacobdev.impl;

import com.earth2me.essentials.Essentials;

import org.bukkit.Bukkit;

public final class EssHandler {
	private static Essentials ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");

	public static Essentials getEssentials() {
		return ess;
	}
}
