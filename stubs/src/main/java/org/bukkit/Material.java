/* Stand-in for the Bukkit API's org.bukkit.Material: the materials NotDuels names, and a few kit items for the console. */
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STICK, BLAZE_ROD, BOOK, COMMAND_BLOCK, STONE,
    DIAMOND_SWORD, IRON_SWORD, BOW, ARROW, GOLDEN_APPLE, COOKED_BEEF, SHIELD,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;

    public static Material matchMaterial(String name) {
        // A hyphen becomes an underscore here, so "iron-sword" gives IRON_SWORD; Bukkit strips
        // non-word characters instead and finds nothing.
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("[ \\-]", "_");
        for (Material m : values()) {
            if (m.name().equals(key)) {
                return m;
            }
        }
        return null;
    }
}
