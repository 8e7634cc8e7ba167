/* Stand-in for the Bukkit API's org.bukkit.util.io.BukkitObjectInputStream (the stand-in ItemStack is Serializable). */
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException {
        super(in);
    }
}
