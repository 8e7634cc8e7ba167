/* Stand-in for the Bukkit API's org.bukkit.Sound: the one sound NotDuels plays. */
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
