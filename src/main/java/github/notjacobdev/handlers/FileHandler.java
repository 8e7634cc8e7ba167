/*
 * Creates the plugin's folder tree under plugins/NotDuels/ when load runs.
 */
package github.notjacobdev.handlers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class FileHandler extends Handler{

    private Collection<File> files = new ArrayList<>();//all files/folders to be created (with no contents)
    
    public void load() {
        files.add(new File("plugins/NotDuels/"));
        files.add(new File("plugins/NotDuels/players/"));
        files.add(new File("plugins/NotDuels/arenas/"));
        files.add(new File("plugins/NotDuels/types/"));
        // mkdir makes only one level, so the root is listed before its subfolders; folders that
        // already exist are left alone.
        files.forEach(f -> {
            if(!f.exists()) {
                f.mkdir();
            }
        });
    }
}
