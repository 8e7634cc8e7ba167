/*
 * Manages messages.yml. setup makes sure the file exists, writes in every default message the file
 * lacks, and saves it. get and getDashes read messages back with color codes applied. The YAML is
 * loaded once, when the object is built, so setup adds its defaults on top of what was on disk at
 * that moment.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.util.ChatUtilities;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Text extends Handler{

    /**
     * Relative to the server's working directory. createNewFile throws IOException if
     * plugins/NotDuels/ is missing, so FileHandler.load has to run before setup.
     */
    private File f = new File("plugins/NotDuels/messages.yml");
    /**
     * Loaded at construction, before setup can create the file; if there is no file yet, the
     * configuration starts empty and setup fills in every key.
     */
    private YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);

    public void setup() {
        if(!f.exists()) {
            try {
                // A failure is only printed; setup goes on and still tries to save.
                f.createNewFile();
            } catch (IOException e) {e.printStackTrace();}
        }

        // copyHeader(true) makes this header appear at the top of the saved file.
        yml.options().header("any value with a '$' before it must always be present \nin it's specific string or the plugin will break");
        yml.options().copyHeader(true);
        set("noSpawnTp", "&cNo spawn to teleport to!");
        set("spawnTpComplete", "&6Teleported!");
        set("InUseArenaTp", "&cCannot teleport to an arena while it is in use!");
        set("ArenaNoExist", "&cThat arena does not exist!");
        set("NoRequest", "&cNo duel request from $player");
        set("InvalidPlayer", "&cInvalid player!");
        set("ArenaList", "&6$Arena &b($usage)");
        set("OtherLeft", "&c$player left the duel");
        set("BigLine1", "&6-");
        set("BigLine2", "&6------------$value------------");
        set("ArenaNoRegister", "&6None registered!");
        set("DuelLeave", "&6Left the duel!");
        set("NoDuel", "&cYou are not in a duel!");
        set("NoStats", "&b$player's &6stats: &bW/L: $wl");
        set("ArenaToolGive", "&6Gave you the Arena Tool!");
        set("InvFull", "&cYour inventory is full!");
        set("DuelTypes", "&6$type &7($icon)");
        set("DuelNoActive", "&cNo active duel types!");
        set("StatsNotAllowed", "&cYou are not allowed to reset that player's stats!");
        set("PlayerInDuel", "&6Cannot challenge that player to a duel as they are currently in one.");
        set("InvalidDuelType","&cInvalid duel type!");
        set("QueueJoin", "&6Joined the queue!");
        set("AlreadyInQueue", "&cAlready in queue for $queue");
        set("InvalidQueue", "&cInvalid queue type");
        set("GetTypeSuccess", "&6Gave you kit &b$kit");
        set("TypeInvalid", "&cInvalid type!");
        set("QueueLeave", "&6Left queue!");
        set("NoQueue", "&cYou are not in a queue!");
        set("ResetComplete", "&6Reset the stats of &b$player");
        set("NoCache", "&cThat player does not have an associated PlayerCache instance!");
        set("NoReset", "&cYou are not allowed to reset that player's stats!");
        set("RemoveArenaComplete", "&6Removed arena $arena");
        set("ArenaInvalid", "&cInvalid Arena!");
        set("RmTypeComplete", "&6Removed duel type &b$type");
        set("InvalidType", "&cInvalid Duel Type!");
        set("ArenaCreate", "&6Created arena &b$arena&6!");
        set("NoSelectArena", "&cYou have not selected locations yet! /dtool");
        set("SpawnSet", "&6Set spawn $num for arena &b$arena");
        set("SpawnInvalid", "&cInvaild spawn! Valid: 1, 2");
        set("SpawnNoSelect", "&cNo location selected! (/stool)");
        set("DuelTypeCreate", "&6Created duel type &b$type");
        set("NoneHand", "&cMust have an item in your hand! (duel type icon)");
        set("SpawnToolGive", "&6Gave you the Spawn Tool!");
        set("DuelStartTitle", "&bDuel started!");
        set("DuelStartSub", "&8VS: $player");
        set("NoPermission", "&c[DUELS] You don't have permission to do that!");
        set("Usage", "&c[DUELS] Invalid usage! Usage: $syntax");
        set("NoConsole", "&c[DUELS] &cThat command can't be run by console!");
        set("NoSelf", "&cYou cannot duel yourself!");

        //settings
        set("settings.setup", true);
        yml.options().copyDefaults(true);
        try {
            yml.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /*
     * Sets the value at 'path' only if the yaml file doesn't contain it yet.
     */
    private void set(String path, Object option) {
        // A key that is present is never overwritten, so a message a server owner edited survives
        // every later setup. A key missing from an older file is added on the next run.
        if(!yml.contains(path)) {
            yml.set(path, option);
        }
    }
    /*
     * Gets the String at 'name' the from the yaml file
     *
     * Returns a String with colorcodes applied.
     */
    public String get(String name) {
        String s = yml.getString(name);
        // Keys are the paths given to set in setup, such as get("InvFull").
        return ChatUtilities.cl(s);
    }

    /*
     * Gets howmany dashes you want in a row
     *
     * Returns the "BigLine1" string, with colorcodes applied, repeated howmany times.
     */
    public String getDashes(int howmany) {
        StringBuilder sb = new StringBuilder();
        // With BigLine1 at its default "&6-", getDashes(3) gives the colored dash three times,
        // with the color code repeated each time; zero or a negative count returns an empty
        // string.
        for(int i = 0; i < howmany; i++) {
            String line = yml.getString("BigLine1");
            sb.append(ChatUtilities.cl(line));
        }

        return sb.toString();
    }
    
    /*
     * Returns True if the messages file exists, and False otherwise.
     */
    public boolean getSetup() {
        // Checks only that the file exists; the settings.setup value written in setup is not read
        // here.
        return f.exists();
    }
}
