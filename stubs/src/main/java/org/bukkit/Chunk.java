/* Stand-in for the Bukkit API's org.bukkit.Chunk (an interface there). */
package org.bukkit;

public class Chunk {
    private final boolean loaded;

    public Chunk(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
