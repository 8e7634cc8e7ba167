package github.notjacobdev;

import github.notjacobdev.main.NotMain;
import github.notjacobdev.util.UpdateChecker;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Starts NotDuels in the stand-in server, as the console does, and plays players through it.
 */
abstract class ServerTest {
    CraftServer server;
    NotMain plugin;

    /** A new server in an empty folder; unless a test set it, the update check asks a loopback port where nothing listens. */
    void start(String... without) throws Exception {
        Path plugins = Path.of("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> files = Files.walk(plugins)) {
                // Reverse order deletes files before their folders, because File.delete fails on a
                // folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // A property set beforehand is kept. Otherwise the check is sent to a port that was free a
        // moment ago.
        if (System.getProperty(UpdateChecker.API_PROPERTY) == null) {
            System.setProperty(UpdateChecker.API_PROPERTY, "http://127.0.0.1:" + freePort() + "/legacy/update.php?resource=");
        }
        restart(without);
    }

    /** A new server in the same folder. */
    void restart(String... without) throws Exception {
        // A new server each time, but the files on disk carry over, which is how a changed config
        // gets read.
        server = new CraftServer(null);
        // Plugins named in without are left out of this start.
        plugin = (NotMain) server.start(Set.of(without));
    }

    static int freePort() throws IOException {
        // Port 0 gets a free port; the socket is closed on return, so nothing listens there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** What the player is told while the command runs. */
    static String run(CraftPlayer p, String command) {
        // Counted before the command, so only the replies to this command are returned, joined by
        // newlines.
        int before = p.getMessages().size();
        p.chat(command);
        return told(p, before);
    }

    static String told(CraftPlayer p, int from) {
        List<String> messages = p.getMessages();
        return String.join("\n", messages.subList(from, messages.size()));
    }

    static String told(CraftPlayer p) {
        return told(p, 0);
    }

    /**
     * Returns only the console lines printed for this command.
     */
    String console(String command) {
        int before = server.getConsoleMessages().size();
        server.dispatch(server.getConsoleSender(), command);
        return String.join("\n", server.getConsoleMessages().subList(before, server.getConsoleMessages().size()));
    }

    /** Arena NAME, corners 10 60 10 and -10 70 -10, spawns 5 64 5 and -5 64 -5, made with the tools and commands. */
    void arena(CraftPlayer admin, String name) {
        // The inventory is emptied before each tool and at the end, so the admin ends with nothing
        // held.
        admin.getInventory().clear();
        run(admin, "/dtool");
        server.interact(admin, Action.LEFT_CLICK_BLOCK, 10, 60, 10);
        server.interact(admin, Action.RIGHT_CLICK_BLOCK, -10, 70, -10);
        run(admin, "/setarena " + name);
        admin.getInventory().clear();
        run(admin, "/stool");
        server.interact(admin, Action.LEFT_CLICK_BLOCK, 5, 64, 5);
        run(admin, "/setspawn " + name + " 1");
        server.interact(admin, Action.RIGHT_CLICK_BLOCK, -5, 64, -5);
        run(admin, "/setspawn " + name + " 2");
        admin.getInventory().clear();
    }

    /** Duel type NAME: a diamond sword in the hand (the icon), an iron helmet, no other armour. */
    void kit(CraftPlayer admin, String name) {
        admin.getInventory().clear();
        // Slot 0 holds the sword that becomes the icon; /settype takes the inventory held at that
        // moment.
        admin.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        admin.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        run(admin, "/settype " + name);
        admin.getInventory().clear();
    }

    /** A duel of type sword between the two, by request, past its countdown. */
    void duel(CraftPlayer sender, CraftPlayer asked) {
        run(sender, "/duel " + asked.getName() + " sword");
        run(asked, "/daccept " + sender.getName());
        // The 61 ticks pass the three-second countdown at 20 ticks a second.
        server.tick(61);
    }
}
