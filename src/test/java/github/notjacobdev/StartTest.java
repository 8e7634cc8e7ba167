/*
 * Checks start-up: a first start that reports no exceptions and creates its folder, config and
 * service, and arena files in the old W/X/Y/Z layout rewritten into world%x%y%z strings. It also
 * checks the legacy api check on this 1.16 server and the help pages. Each test begins from an
 * empty plugins folder.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.api.NotDuels;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void firstStartMakesItsFolderQuietlyAndOffersItsService() throws Exception {
        // System.err is captured only while the server starts and is put back in finally, even if
        // start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            start();
        } finally {
            System.setErr(err);
        }
        // The captured text doubles as the failure message.
        assertFalse(errors.toString().contains("Exception"), errors.toString());
        for (String f : List.of("config.yml", "messages.yml", "players", "arenas", "types")) {
            assertTrue(new File("plugins/NotDuels/" + f).exists(), f);
        }
        assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/NotDuels/config.yml")).getBoolean("enable betting"));
        // The NotDuels service registered at start gives back this same plugin.
        assertEquals(plugin, server.getServicesManager().getRegistration(NotDuels.class).getProvider().getPlugin());
        CraftPlayer alice = server.join("Alice");
        assertEquals("[DUELS] Invalid usage! Usage: /duel (player) (type) (-b) (bet)", run(alice, "/duel"));
    }

    @Test
    void oldArenaFilesAreRewrittenAndLoaded() throws Exception {
        start();
        // A file in the old layout with all four locations, each a map of W, X, Y and Z.
        Files.writeString(Path.of("plugins/NotDuels/arenas/old.yml"), "name: old\n"
                + "topCorner: {W: world, X: 1.0, Y: 2.0, Z: 3.0}\nbotCorner: {W: world, X: 4.0, Y: 5.0, Z: 6.0}\n"
                + "spawnOne: {W: world, X: 7.0, Y: 8.0, Z: 9.0}\nspawnTwo: {W: world, X: 1.5, Y: 2.5, Z: 3.5}\n");
        // An arena in another world with only its corners is still rewritten and loaded.
        Files.writeString(Path.of("plugins/NotDuels/arenas/far.yml"), "name: far\n"
                + "topCorner: {W: nether, X: 1.0, Y: 2.0, Z: 3.0}\nbotCorner: {W: nether, X: 4.0, Y: 5.0, Z: 6.0}\n");
        // The rewrite happens while the plugin loads, so a restart triggers it.
        restart();
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new File("plugins/NotDuels/arenas/old.yml"));
        assertEquals("world%1.0%2.0%3.0", yml.getString("topCorner"));
        assertEquals("world%1.5%2.5%3.5", yml.getString("spawnTwo"));
        yml = YamlConfiguration.loadConfiguration(new File("plugins/NotDuels/arenas/far.yml"));
        assertEquals("nether%4.0%5.0%6.0", yml.getString("botCorner"));
        assertTrue(console("/darenas").contains("old (idle)"));
        assertTrue(console("/darenas").contains("far (idle)"));
        CraftPlayer alice = server.join("Alice");
        run(alice, "/arenatp old");
        // /arenatp goes to spawnOne, rewritten from X 7.0.
        assertEquals(7.0, alice.getLocation().getX());
    }

    @Test
    void legacyApiCheckingPassesOnThe116Server() throws Exception {
        start();
        File file = new File("plugins/NotDuels/config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        // With the check on, the 1.16 server still enables the plugin because ONE_THIRTEEN lists
        // 1.16.
        config.set("legacy api checking", true);
        config.save(file);
        restart();
        assertTrue(server.getPluginManager().isPluginEnabled(plugin));
        assertFalse(String.join("\n", server.getConsoleMessages()).contains("legacy api"));
    }

    @Test
    void helpAndItsPages() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        assertTrue(run(alice, "/dhelp").contains("Help:  Admin"));
        // Each page, an unknown one included, is checked alone, so the Map's order doesn't matter.
        Map.of("admin", "Help:  Arena", "user", "Help:  Queue", "adminarena", "/stool: Tool for settings arena spawns",
                "admintype", "/settype (name):", "adminstats", "/resetstats (player):", "userduel", "/dleave:",
                "userqueue", "/leavequeue:", "userstats", "/dstats (player):", "nope", "/dhelp error!")
                .forEach((page, text) -> assertTrue(run(alice, "/dhelp " + page).contains(text), page));
        // Help is for players only, so the console is refused.
        assertEquals("[DUELS] That command can't be run by console!", console("/dhelp"));
    }
}
