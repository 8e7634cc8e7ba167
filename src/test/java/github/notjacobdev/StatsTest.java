/*
 * Checks per-player stats: wins and losses written to Bob's file while he is offline are read when
 * he rejoins, /dstats shows them as a W/L ratio, a non-op cannot reset them, and /rstats zeroes
 * both the shown ratio and the saved file.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.Test;

class StatsTest extends ServerTest {

    @Test
    void statsLoadedOnJoinShownAndReset() throws Exception {
        start();
        CraftPlayer bob = server.join("Bob");
        // Bob has joined once so his UUID is known, and the edits below are made while he is
        // offline, so his next join must read them from disk.
        server.quit(bob);
        File file = new File("plugins/NotDuels/players/" + bob.getUniqueId() + ".yml");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(file);
        saved.set("wins", 3);
        saved.set("losses", 1);
        saved.save(file);

        bob = server.join("Bob");
        CraftPlayer alice = server.join("Alice");
        CraftPlayer carol = server.join("Carol");
        // 3 wins over 1 loss gives the ratio 3.0.
        assertEquals("Bob's stats: W/L: 3.0", run(alice, "/dstats Bob"));
        assertEquals("Invalid player!", run(alice, "/dstats Nobody"));
        carol.setOp(false);
        assertEquals("[DUELS] You don't have permission to do that!", run(carol, "/resetstats Bob"));
        assertEquals("Reset the stats of Bob", run(alice, "/rstats Bob"));
        assertEquals("Bob's stats: W/L: 0.0", run(alice, "/dstats Bob"));
        assertEquals(0, YamlConfiguration.loadConfiguration(file).getInt("wins"));
    }
}
