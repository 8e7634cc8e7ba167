/*
 * Holds one player's duel state in memory and stores only the win and loss counts in a YAML file
 * named by the player's UUID under plugins/NotDuels/players. The constructor loads that file,
 * creates and seeds it if it is absent, then adds the instance to the shared player list from
 * HandlerUtil.getPlayerMap. Duel requests, queue selection, the current duel, the tool selection
 * and a stored location live only in fields. Each counter mutator calls save, so the file is
 * rewritten after every change to wins or losses.
 */
package github.notjacobdev.objects;

import github.notjacobdev.api.IPlayerCache;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.util.HandlerUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerCache extends NotObject implements IPlayerCache, AbstractJson {
    private final Player PLAYER;
    private boolean inDuel = false;
    private int wins = 0;
    private int losses = 0;
    private ArrayList<DuelQuery> queries = new ArrayList<DuelQuery>();
    private DuelInstance current;
    private ToolInstance tool;
    private Location sLocation;
    private boolean hastool;
    private File file;
    private YamlConfiguration yml;
    private DuelResult lastResult;
    private boolean inQ = false;
    private DuelType Q;

    public PlayerCache(Player p) {
        this.file = new File("plugins/NotDuels/players/" + p.getUniqueId().toString() + ".yml");
        // The configuration is loaded before the existence check, so a missing file gives an empty
        // configuration; save then writes zero counts into it and load reads them back.
        this.yml = YamlConfiguration.loadConfiguration(file);
        this.PLAYER = p;
        if (!file.exists()) {
            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Seeds the new file with the player name and zero counts before load reads them.
            save();
        }
        load();
        // Registration is unconditional, so every construction appends another entry to the shared
        // list, even for a player already present.
        HandlerUtil.getPlayerMap().add(this);
    }

    public String toJson() {
        return gson.toJson(this);
    }

    public void save() {
        yml.set("player", PLAYER.getName());
        yml.set("wins", wins);
        yml.set("losses", losses);
        try {
            yml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        // getInt returns 0 for a missing key, so a file without these keys loads as zero wins and
        // losses.
        wins = yml.getInt("wins");
        losses = yml.getInt("losses");
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers change this player's
     * pending requests.
     */
    public List<DuelQuery> getQueryMap() {
        return queries;
    }

    public List<Player> getQueriesAsPlayer() {
        List<Player> options = new ArrayList<Player>();
        for (DuelQuery q : queries) {
            options.add(q.getSender());
        }
        return options;
    }

    public Player getPlayer() {
        return PLAYER;
    }

    public boolean getInDuel() {
        return inDuel;
    }

    public int getWins() {
        return wins;
    }

    public int getLosses() {
        return losses;
    }

    public void addQuery(DuelQuery q) {
        queries.add(q);
    }

    public void setQueue(DuelType q) {
        inQ = true;
        Q = q;
    }

    /**
     * Clears only the flag; Q keeps the last type, so getQType still returns it after the player
     * leaves the queue.
     */
    public void removeQueue() {
        inQ = false;
    }

    public boolean getInQ() {
        return inQ;
    }

    public DuelType getQType() {
        return Q;
    }

    public void setInstance(DuelInstance in) {
        this.current = in;
    }

    public void setInDuel(boolean in) {
        inDuel = in;
    }

    public void setLastResult(DuelResult r) {
        lastResult = r;
    }

    public DuelResult getLastResult() {
        return lastResult;
    }

    public void addWin() {
        wins = wins + 1;
        save();
    }

    /**
     * Increments the loss count, not the win count, and persists it.
     */
    public void subWin() {
        losses = losses + 1;
        save();
    }

    public void setWins(int dub) {
        wins = dub;
        save();
    }

    public void setLosses(int L) {
        losses = L;
        save();
    }

    public DuelInstance getInstance() {
        return current;
    }

    public void setToolInstance(ToolInstance t) {
        this.tool = t;
    }

    public ToolInstance getToolInstance() {
        return tool;
    }

    public void setHasTool(boolean tool) {
        this.hastool = tool;
    }

    public boolean hasTool() {
        return hastool;
    }

    public DuelQuery getQueryFor(Player p) {
        for (DuelQuery q : queries) {
            // Compares by reference, so a query matches only if its sender is the same Player
            // object that is passed in.
            if (q.getSender() == p) {
                return q;
            }
        }
        return null;
    }

    public void removeFromQueries(DuelQuery d) {
        this.queries.remove(d);
    }

    public void setSLocation(Location loc) {
        this.sLocation = loc;
    }

    public Location getSLocation() {
        return sLocation;
    }
}
