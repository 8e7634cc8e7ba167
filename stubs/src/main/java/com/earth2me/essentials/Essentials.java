/* Stand-in for the EssentialsX plugin: a plugin named Essentials that keeps a User, with its AFK state, for each player. */
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    private final Map<UUID, User> users = new HashMap<>();

    public Essentials() {
        super(new PluginDescriptionFile("Essentials", "2.18.2", Essentials.class.getName()));
    }

    public User getUser(Player base) {
        return users.computeIfAbsent(base.getUniqueId(), id -> new User());
    }
}
