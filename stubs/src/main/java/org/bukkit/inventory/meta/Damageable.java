/* Stand-in for the Bukkit API's org.bukkit.inventory.meta.Damageable. */
package org.bukkit.inventory.meta;

public interface Damageable {
    void setDamage(int damage);
}
