/* Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration (see FileConfiguration). */
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration without a word, as Bukkit's does; a broken one is reported. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.yaml.load(file);
            } catch (Exception e) {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
