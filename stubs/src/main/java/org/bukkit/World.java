/* Stand-in for the Bukkit API's org.bukkit.World (an interface there); getChunkAtAsync is Paper's. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Set<String> loadedChunks = new HashSet<>();
    private final List<Location> lightningStrikes = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Nothing is drawn here: the strike is only recorded. */
    public void strikeLightningEffect(Location loc) {
        lightningStrikes.add(loc);
    }

    public List<Location> getLightningStrikes() {
        return lightningStrikes;
    }

    /**
     * Returned already complete, unlike Paper's, which can finish later; a chunk counts as loaded
     * only after a gen-true call for it.
     */
    public CompletableFuture<Chunk> getChunkAtAsync(Location loc, boolean gen) {
        String key = ((int) Math.floor(loc.getX()) >> 4) + "," + ((int) Math.floor(loc.getZ()) >> 4);
        if (gen) {
            loadedChunks.add(key);
        }
        return CompletableFuture.completedFuture(new Chunk(loadedChunks.contains(key)));
    }
}
