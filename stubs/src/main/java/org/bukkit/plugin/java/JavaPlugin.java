/* Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin. A plugin made with the no-argument constructor
 * reads its plugin.yml from its own class loader, as Bukkit's plugin class loader hands it the description. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description;
    private FileConfiguration config;

    public JavaPlugin() {
        InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        if (yml == null) {
            throw new IllegalStateException(getClass().getName() + " has no plugin.yml on its class path");
        }
        this.description = new PluginDescriptionFile(yml);
    }

    protected JavaPlugin(PluginDescriptionFile description) {
        this.description = description;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    public final Server getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Reads only plugins/<name>/config.yml; Bukkit also sets the config.yml inside the jar
            // as defaults, which this stub never loads.
            config = YamlConfiguration.loadConfiguration(new File("plugins/" + getName(), "config.yml"));
        }
        return config;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }
}
