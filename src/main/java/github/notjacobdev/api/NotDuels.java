/*
 * Registers itself with the Bukkit services manager at Highest priority and exposes the main
 * plugin instance.
 */
package github.notjacobdev.api;

import github.notjacobdev.main.NotMain;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;

public class NotDuels {

	public RegisteredServiceProvider<NotDuels> provider;
	
	public NotDuels() {
		
		// NotMain.getPlugin() must already return the plugin before construction, since both calls
		// pass it as owner.
		provider = new RegisteredServiceProvider(NotDuels.class, this, ServicePriority.Highest, NotMain.getPlugin());
		Bukkit.getServicesManager().register(NotDuels.class, this, NotMain.getPlugin(), ServicePriority.Highest);
		
	}
	
	public NotMain getPlugin() {
		
		return NotMain.getPlugin();
		
	}
	
}
