/* Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration: hands the YAML work to
 * org.bspfsystems:yamlconfiguration, a port of Bukkit's configuration API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfigurationOptions;

/**
 * Unlike Bukkit's, which extends MemoryConfiguration, this is no ConfigurationSection;
 * getConfigurationSection returns the bspfsystems library's type.
 */
public abstract class FileConfiguration {
    protected final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml =
            new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

    /** Creates the parent folders first, as Bukkit's does. */
    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        yaml.save(file);
    }

    public YamlConfigurationOptions options() {
        return yaml.options();
    }

    public void addDefault(String path, Object value) {
        yaml.addDefault(path, value);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public boolean contains(String path) {
        return yaml.contains(path);
    }

    public boolean isSet(String path) {
        return yaml.isSet(path);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public int getInt(String path) {
        return yaml.getInt(path);
    }

    public double getDouble(String path) {
        return yaml.getDouble(path);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return yaml.getConfigurationSection(path);
    }

    public Set<String> getKeys(boolean deep) {
        return yaml.getKeys(deep);
    }
}
