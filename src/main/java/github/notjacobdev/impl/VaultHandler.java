/*
 * Looks up the Vault economy provider five ticks after the class is first initialized; until that
 * task runs, getEconomy returns null.
 */
package github.notjacobdev.impl;

import github.notjacobdev.main.NotMain;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public final class VaultHandler {
	private static Economy eco;
	
	static {
		new BukkitRunnable() {
			@Override
			public void run() {
				eco = Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
			}
		}.runTaskLater(NotMain.getPlugin(), 5L);
	}
	
	public static Economy getEconomy() {
		return eco;
	}
}
