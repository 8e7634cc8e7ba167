/*
 * Makes sure the chunk holding a location is loaded, using Paper's async chunk API and printing
 * any failure instead of throwing it.
 */
package github.notjacobdev.paper;

import org.bukkit.Location;

public class ChunkLoadingPaper {

    public static void loadChunk(Location loc) {
        try {
            // Blocks on get for the first lookup; the second request, which allows generation, is
            // not waited on.
            if (!loc.getWorld().getChunkAtAsync(loc, false).get().isLoaded()) {
                loc.getWorld().getChunkAtAsync(loc, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
