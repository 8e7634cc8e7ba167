/* Stand-in for a Spigot 1.16.5 server (CraftBukkit's CraftServer): loads the stand-in plugins and the plugin whose
 * plugin.yml is on the class path, and does the host's part for them: players, commands, menus, block clicks,
 * damage and ticks. The console (Main) and the tests drive it through the same calls. */
package org.bukkit.craftbukkit.v1_16_R3;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    /** Read by plugins through reflection, as on a real Spigot server. */
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final World world = new World("world");
    private final List<CraftPlayer> players = new ArrayList<>();
    private final List<String> consoleMessages = Collections.synchronizedList(new ArrayList<>());
    private final PrintStream out;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(ChatColor.stripColor(message));
            print(null, message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** @param out where what players and the console are told is printed, colour codes stripped; null prints nothing */
    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Loads the stand-in plugins Vault, Essentials and PlaceholderAPI, but those named in {@code without}, then the
     * plugin of the plugin.yml on the class path, and enables them in that order. Like a real server, it makes the
     * folder plugins/ in the current folder first, and it runs for a second (20 ticks) before players can join.
     *
     * @return the plugin of plugin.yml
     */
    public Plugin start(Collection<String> without) throws ReflectiveOperationException {
        new File("plugins").mkdir();
        List<Plugin> plugins = new ArrayList<>();
        for (JavaPlugin p : List.of(new Vault(), new Essentials(), new PlaceholderAPIPlugin())) {
            if (!without.contains(p.getName())) {
                plugins.add(p);
            }
        }
        PluginDescriptionFile yml = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugins.add((Plugin) Class.forName(yml.getMain()).getDeclaredConstructor().newInstance());
        plugins.forEach(pluginManager::loadPlugin);
        plugins.forEach(pluginManager::enablePlugin);
        tick(20);
        return plugins.get(plugins.size() - 1);
    }

    void print(String who, String text) {
        if (out != null) {
            for (String line : ChatColor.stripColor(text).split("\n", -1)) {
                out.println(who == null ? line : "[" + who + "] " + line);
            }
        }
    }

    public List<String> getConsoleMessages() {
        return consoleMessages;
    }

    public CraftPlayer join(String name) {
        CraftPlayer p = new CraftPlayer(this, name, new Location(world, 0, 64, 0));
        players.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(CraftPlayer p) {
        pluginManager.callEvent(new PlayerQuitEvent(p));
        players.remove(p);
    }

    /** Runs "/label args" (the slash may be left out) for the sender. */
    public void dispatch(CommandSender sender, String commandLine) {
        commandMap.dispatch(sender, commandLine.startsWith("/") ? commandLine.substring(1) : commandLine);
    }

    /**
     * A click on a slot of the player's open menu; nothing when no menu is open.
     *
     * @return whether a listener cancelled the click, so that the item stays in its slot
     */
    public boolean click(CraftPlayer p, int slot) {
        if (p.getOpenInventory() == null) {
            return false;
        }
        InventoryClickEvent event = new InventoryClickEvent(p.getOpenInventory(), slot);
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    /**
     * A left or right click on a block with the item in the player's main hand.
     *
     * @return whether a listener cancelled the click, so that the block stays as it was
     */
    public boolean interact(CraftPlayer p, Action action, int x, int y, int z) {
        PlayerInteractEvent event = new PlayerInteractEvent(p, action, p.getInventory().getItemInMainHand(), world.getBlockAt(x, y, z));
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    /** Damage to the player, unless a listener cancels it. */
    public void damage(CraftPlayer p, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(p, amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            p.setHealth(Math.max(0, p.getHealth() - amount));
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public CraftPlayer getPlayerExact(String name) {
        return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** The player of that name, or else the one whose name is the shortest that starts with it, as in Bukkit. */
    @Override
    public Player getPlayer(String name) {
        CraftPlayer exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        String prefix = name.toLowerCase(Locale.ROOT);
        return players.stream().filter(p -> p.getName().toLowerCase(Locale.ROOT).startsWith(prefix))
                .min((a, b) -> a.getName().length() - b.getName().length()).orElse(null);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players));
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size) {
        return new CraftInventory(size, "Chest");
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(size, title);
    }
}
