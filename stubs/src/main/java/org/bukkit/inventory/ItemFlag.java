/* Stand-in for the Bukkit API's org.bukkit.inventory.ItemFlag: the flag NotDuels sets. */
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
