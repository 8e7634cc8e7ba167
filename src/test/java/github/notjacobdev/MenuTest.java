package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.gui.QueueGui;
import github.notjacobdev.gui.TypeGui;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Drives the chest menus by clicking slots: the type menu's bet button, and which menu answers
 * when a player opens two. It also checks a typeless /dq, whose menu joins the queue.
 */
@TestMethodOrder(OrderAnnotation.class)
class MenuTest extends ServerTest {

    /** First: NotDuels keeps the Vault economy of the first server that its JVM starts. */
    @Test
    @Order(1)
    void theBetButtonRaisesTheBetShownAndSent() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
        Economy eco = server.getServicesManager().getRegistration(Economy.class).getProvider();
        eco.depositPlayer(alice, 100);
        eco.depositPlayer(bob, 100);
        run(alice, "/duel Bob");
        // One click on slot 44 raises the bet from nothing to 25.0.
        server.click(alice, 44);
        // The first lore line carries the amount, and stripColor removes its colours before
        // comparing.
        String lore = alice.getOpenInventory().getTopInventory().getItem(44).getItemMeta().getLore().get(0);
        assertEquals("Current bet amount: 25.0", ChatColor.stripColor(lore));
        // Slot 0 picks the sword type and sends the request with the bet.
        server.click(alice, 0);
        assertTrue(told(bob).contains("Alice sent you a duel request! Bet: 25.0 [ACCEPT]"));
    }

    @Test
    @Order(2)
    void aClickAnswersInTheMenuOpenedLast() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        CraftPlayer carol = server.join("Carol");
        arena(alice, "arena1");
        kit(alice, "sword");
        run(alice, "/duel Bob");
        // Opening a second menu replaces the first, so the clicks that follow answer for Carol.
        run(alice, "/d Carol");
        assertEquals(TypeGui.name, alice.getOpenInventory().getTitle());
        assertTrue(server.click(alice, 30));
        assertTrue(server.click(alice, 0));
        assertTrue(told(carol).contains("Alice sent you a duel request!"));
        // Bob's menu was replaced, so he never gets a request.
        assertFalse(told(bob).contains("duel request"));

        // A typeless /dq opens the queue menu, and slot 0 joins the sword queue.
        run(bob, "/dq");
        assertEquals(QueueGui.name, bob.getOpenInventory().getTitle());
        server.click(bob, 0);
        assertTrue(told(bob).contains("Joined the queue!"));
    }
}
