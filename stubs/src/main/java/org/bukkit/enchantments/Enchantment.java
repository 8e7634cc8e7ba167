/* Stand-in for the Bukkit API's org.bukkit.enchantments.Enchantment: NotDuels only names the type. */
package org.bukkit.enchantments;

public abstract class Enchantment {
}
