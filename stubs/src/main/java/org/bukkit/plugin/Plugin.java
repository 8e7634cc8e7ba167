/* Stand-in for the Bukkit API's org.bukkit.plugin.Plugin. */
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    void onLoad();

    void onEnable();
}
