/* Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: name, version and main of a plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(InputStream stream) {
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
        // A missing key leaves its field null here, where Bukkit throws
        // InvalidDescriptionException.
        this.name = yml.getString("name");
        this.version = yml.getString("version");
        this.main = yml.getString("main");
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }
}
