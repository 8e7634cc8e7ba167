/*
 * Keeps the known arenas and loads one per file from the arenas folder, announcing each with
 * ArenaRegisterEvent; load itself does not add to ArenamapExternal.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.api.ArenaRegisterEvent;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.paper.ChunkLoadingPaper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.bukkit.Bukkit;

public class ArenaHandler extends Handler{
    
    public Collection<DuelArena> ArenamapExternal = new ArrayList<>();
    
    /**
     * Matches names without regard to case; the first hit wins, and the result is null when
     * nothing matches.
     */
    public DuelArena fromString(String str) {
        for(DuelArena d : ArenamapExternal) {
            if(d.getName().equalsIgnoreCase(str)) {
                return d;
            }
        }
        return null;
    }
    
    public void load() {
        // The path is relative to the working directory. listFiles gives null if the folder is
        // missing, which makes requireNonNull throw, so FileHandler.load must run first.
        for(File f : Objects.requireNonNull(new File("plugins/NotDuels/arenas/").listFiles())){
            // Skips the macOS Finder metadata file; any other file name, extension included,
            // becomes the arena name.
            if(!f.getName().equalsIgnoreCase(".DS_Store")) {
                DuelArena a = new DuelArena(f.getName(), f);
                // On Paper, the chunk at the arena's bottom corner is loaded up front.
                if(NotMain.getPlugin().isPaperMc()) {
                    ChunkLoadingPaper.loadChunk(a.getBottomCorner());
                }
                Bukkit.getPluginManager().callEvent(new ArenaRegisterEvent(a));
            }
        } 
    }
}
