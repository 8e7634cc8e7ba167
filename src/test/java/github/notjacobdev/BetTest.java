/*
 * Checks duel bets paid through the Vault economy, and the two ways betting can be turned off: the
 * config switch and a server without Vault.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class BetTest extends ServerTest {

    /** First: NotDuels keeps the Vault economy of the first server that its JVM starts. */
    @Test
    @Order(1)
    void aBetNeedsBothBalancesAboveItAndGoesToTheWinner() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
        Economy eco = server.getServicesManager().getRegistration(Economy.class).getProvider();
        eco.depositPlayer(alice, 50);
        eco.depositPlayer(bob, 100);
        // Alice holds exactly 50, which is refused, so each balance must be above the bet. After
        // the extra 10 she has 60 and the bet goes through.
        assertEquals("A player does not have enough to bet on this duel!", run(bob, "/duel Alice sword -b 50"));
        assertEquals("[DUELS] Invalid usage! Usage: /duel (player) (type) (-b) (bet)", run(bob, "/duel Alice sword -b lots"));
        eco.depositPlayer(alice, 10);
        run(bob, "/duel Alice sword -b 50");
        run(alice, "/daccept Bob");
        // 61 ticks carry the duel past its countdown before Alice forfeits.
        server.tick(61);
        run(alice, "/dleave");
        server.tick(80);
        // Each stake goes to the winner: Bob 100 + 50 = 150, Alice 60 − 50 = 10.
        assertEquals(150.0, eco.getBalance(bob));
        assertEquals(10.0, eco.getBalance(alice));
        assertTrue(told(bob).contains("You won $50.0!"));
        assertTrue(told(alice).contains("You lost $50.0..."));
    }

    @Test
    @Order(2)
    void bettingTurnedOffInTheConfig() throws Exception {
        start();
        File file = new File("plugins/NotDuels/config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.set("enable betting", false);
        config.save(file);
        // restart() keeps the folder, so the edited config is read on start.
        restart();
        server.join("Alice");
        assertEquals("Betting is not enabled!", run(server.join("Bob"), "/duel Alice sword -b 5"));
    }

    @Test
    @Order(3)
    void bettingNeedsVault() throws Exception {
        // Starts the server without the Vault plugin.
        start("Vault");
        server.join("Alice");
        assertEquals("Vault must be installed to enable betting! (Contact the developers of this server)",
                run(server.join("Bob"), "/duel Alice sword -b 5"));
    }
}
