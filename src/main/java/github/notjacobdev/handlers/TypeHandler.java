/*
 * Keeps the known duel types and loads one per file in the types folder, announcing each with
 * TypeRegisterEvent; load does not add to typemap itself.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.api.TypeRegisterEvent;
import github.notjacobdev.objects.DuelType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.bukkit.Bukkit;

public class TypeHandler extends Handler{
    
    public Collection<DuelType> typemap = new ArrayList<>();
    
    /**
     * Matches names without regard to case; the first hit wins, and the result is null when
     * nothing matches.
     */
    public DuelType fromString(String str) {
        for(DuelType t : typemap) {
            if(t.getName().equalsIgnoreCase(str)) {
                return t;
            }
        }
        return null;
    }
    
    public void load() {
        // Unlike the arena loader, no file is skipped and no chunk is loaded; a missing folder
        // makes requireNonNull throw.
        for(File f : Objects.requireNonNull(new File("plugins/NotDuels/types/").listFiles())){
            DuelType t = new DuelType(f.getName(), f);
            Bukkit.getPluginManager().callEvent(new TypeRegisterEvent(t));
        }
    }
}
