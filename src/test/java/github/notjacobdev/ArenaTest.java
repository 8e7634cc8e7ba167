/*
 * Builds arenas through the player tools and commands, and checks the files saved under
 * plugins/NotDuels/arenas along with the refusals for each missing step. arenaFile reads those
 * files straight from disk. The second test lists arenas, teleports into one, sees it locked while
 * a duel uses it, then removes it.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.util.HandlerUtil;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

class ArenaTest extends ServerTest {

    static YamlConfiguration arenaFile(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/NotDuels/arenas/" + name + ".yml"));
    }

    @Test
    void arenaMadeWithTheToolsAndTheCommandsMistakes() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        assertEquals("You have not selected locations yet! /dtool", run(alice, "/setarena a1"));
        assertEquals("Gave you the Arena Tool!", run(alice, "/dtool"));
        // One left-click corner alone still leaves /setarena refusing, because both corners are
        // needed.
        assertTrue(server.interact(alice, Action.LEFT_CLICK_BLOCK, 10, 60, 10));
        assertEquals("You have not selected locations yet! /dtool", run(alice, "/setarena a1"));
        server.interact(alice, Action.RIGHT_CLICK_BLOCK, -10, 70, -10);
        assertEquals("[DUELS] Invalid usage! Usage: /setarena (name)", run(alice, "/setarena"));
        assertEquals("Created arena a1!", run(alice, "/setarena a1"));
        // The left-clicked block becomes topCorner even though its y (60) is below the
        // right-click's 70. The key follows the click, not the height, and each location is stored
        // as world%x%y%z.
        assertEquals("world%10.0%60.0%10.0", arenaFile("a1").getString("topCorner"));
        assertEquals("world%-10.0%70.0%-10.0", arenaFile("a1").getString("botCorner"));

        assertEquals("No location selected! (/stool)", run(alice, "/setspawn a1 1"));
        alice.getInventory().clear();
        assertEquals("Gave you the Spawn Tool!", run(alice, "/stool"));
        // A left click with the spawn tool selects the point that /setspawn then stores.
        assertTrue(server.interact(alice, Action.LEFT_CLICK_BLOCK, 5, 64, 5));
        assertEquals("Invalid Arena!", run(alice, "/setspawn nope 1"));
        // Only spawns 1 and 2 exist for an arena.
        assertEquals("Invaild spawn! Valid: 1, 2", run(alice, "/setspawn a1 3"));
        assertEquals("Set spawn 1 for arena a1", run(alice, "/setspawn a1 1"));
        assertEquals("world%5.0%64.0%5.0", arenaFile("a1").getString("spawnOne"));
        assertEquals("[DUELS] That command can't be run by console!", console("/setarena a2"));
    }

    @Test
    void arenasListedTeleportedToAndRemoved() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        CraftPlayer carol = server.join("Carol");
        assertTrue(run(alice, "/darenas").contains("None registered!"));
        assertTrue(console("/darenas").contains("None registered!"));
        arena(alice, "a1");
        kit(alice, "sword");
        assertTrue(run(alice, "/darenas").contains("a1 (idle)"));
        assertEquals("Teleported!", run(alice, "/atp a1"));
        // /atp lands on spawn one, where arena() put x 5.0.
        assertEquals(5.0, alice.getLocation().getX());
        assertEquals("That arena does not exist!", run(alice, "/arenatp nope"));

        duel(bob, carol);
        assertTrue(console("/darenas").contains("a1 (in use)"));
        // With the only arena busy, the pool hands out null.
        assertNull(HandlerUtil.getPool().request());
        assertEquals("Cannot teleport to an arena while it is in use!", run(alice, "/arenatp a1"));
        run(bob, "/dleave");
        // 80 ticks let the duel end and free the arena before it is removed.
        server.tick(80);

        assertEquals("Removed arena a1", run(alice, "/rmarena a1"));
        // Removal deletes the arena's file as well as the registration.
        assertFalse(new File("plugins/NotDuels/arenas/a1.yml").exists());
        assertTrue(console("/darenas").contains("None registered!"));
        assertEquals("Invalid Arena!", run(alice, "/rmarena a1"));
    }
}
