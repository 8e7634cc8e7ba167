/* Stand-in for the Bukkit API's org.bukkit.OfflinePlayer (Vault's Economy takes one). */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
