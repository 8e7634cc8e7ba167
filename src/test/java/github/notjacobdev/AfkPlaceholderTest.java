/*
 * Checks NotDuels against Essentials and PlaceholderAPI: an AFK player refuses duel requests, and
 * the notduels placeholders report counts, duel state and stats. The two tests run in a fixed
 * order through the Order annotations.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.earth2me.essentials.Essentials;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class AfkPlaceholderTest extends ServerTest {

    /** First: NotDuels keeps the Essentials of the first server that its JVM starts. */
    @Test
    @Order(1)
    void anAfkPlayerCantBeChallenged() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        kit(alice, "sword");
        ((Essentials) server.getPluginManager().getPlugin("Essentials")).getUser(alice).setAfk(true);
        // The form with a type and the typeless form answer with different wording.
        assertEquals("That player is afk!", run(bob, "/duel Alice sword"));
        assertEquals("Player is afk!", run(bob, "/duel Alice"));
        ((Essentials) server.getPluginManager().getPlugin("Essentials")).getUser(alice).setAfk(false);
        // Clearing AFK lets the same request through.
        assertEquals("[DUELS] Sent Alice a duel request!", run(bob, "/duel Alice sword"));
    }

    @Test
    @Order(2)
    void placeholdersAnswer() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
        PlaceholderAPIPlugin papi = (PlaceholderAPIPlugin) server.getPluginManager().getPlugin("PlaceholderAPI");
        // Before any duel: no wins, not in a duel, one arena and one type from the setup helpers,
        // and the arena placeholder's fallback text.
        assertEquals("0 false 1 1 Not in duel", papi.setPlaceholders(alice, "%notduels_wins% %notduels_in_duel% %notduels_arena_count% %notduels_type_count% %notduels_duel_arena%"));
        duel(bob, alice);
        // duel() has Bob send the request and Alice accept it, then ticks past the countdown; the
        // duel holds 2 players.
        assertEquals("true arena1 sword Bob 2", papi.setPlaceholders(alice,
                "%notduels_in_duel% %notduels_duel_arena% %notduels_duel_type% %notduels_other_player_duel% %notduels_players_in_duel%"));
        run(alice, "/dleave");
        // 80 ticks let the forfeit finish. Bob then has 1 win and 0 losses, and the ratio reads
        // 1.0.
        server.tick(80);
        assertEquals("1 0 1.0", papi.setPlaceholders(bob, "%notduels_wins% %notduels_losses% %notduels_win_loss%"));
    }
}
