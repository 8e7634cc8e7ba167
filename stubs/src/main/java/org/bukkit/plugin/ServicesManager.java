/* Stand-in for the Bukkit API's org.bukkit.plugin.ServicesManager (SimpleServicesManager's work). */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    /** The provider of the highest priority for the service, or null. */
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.stream()
                .filter(p -> p.getService() == service)
                .max(Comparator.comparing(RegisteredServiceProvider::getPriority))
                .orElse(null);
    }
}
