package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.api.ArenaRegisterEvent;
import github.notjacobdev.api.DuelEndEvent;
import github.notjacobdev.api.DuelRequestEvent;
import github.notjacobdev.api.DuelStartEvent;
import github.notjacobdev.api.QueueJoinEvent;
import github.notjacobdev.api.QueueLeaveEvent;
import github.notjacobdev.api.TypeRegisterEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Plays whole duels between players on a server built by setUp. It covers a forfeit with full
 * restore of inventory, health, food, mode and position, a lethal hit, quitting, the timeout draw,
 * refused requests, and the events other plugins receive. stat reads win and loss counts from each
 * player's saved file, which getInt reports as 0 while a key is missing.
 */
class DuelTest extends ServerTest {
    CraftPlayer alice;
    CraftPlayer bob;

    /**
     * A fresh server with Alice, Bob, arena1 and the sword type, all made through commands.
     */
    void setUp() throws Exception {
        start();
        alice = server.join("Alice");
        bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
    }

    static int stat(CraftPlayer p, String key) {
        return YamlConfiguration.loadConfiguration(new File("plugins/NotDuels/players/" + p.getUniqueId() + ".yml")).getInt(key);
    }

    @Test
    void aRequestedDuelEndsByForfeitAndRestoresBoth() throws Exception {
        setUp();
        // Slot 5, health 15, food 10 and the current position are the state the duel must give
        // back.
        alice.getInventory().setItem(5, new ItemStack(Material.STONE));
        alice.setHealth(15);
        alice.setFoodLevel(10);
        Location home = alice.getLocation();
        assertEquals("[DUELS] Sent Alice a duel request!", run(bob, "/duel Alice sword"));
        assertTrue(told(alice).contains("Bob sent you a duel request! [ACCEPT] [DECLINE]"));
        run(alice, "/daccept Bob");
        // Accepting swaps in the kit and clears her own items, so slot 5 is empty during the duel.
        assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
        assertEquals(Material.IRON_HELMET, alice.getInventory().getHelmet().getType());
        assertNull(alice.getInventory().getItem(5));
        // The sender, Bob, stands on spawn one (x 5) and Alice on spawn two (x −5).
        assertEquals(5.0, bob.getLocation().getX());
        assertEquals(-5.0, alice.getLocation().getX());
        assertTrue(told(alice).contains("Your Opponent: Bob"));
        server.tick(61);
        // The 61 ticks cover a 3-2-1 countdown and the start title.
        assertEquals(List.of("3", "2", "1", "Duel started! / VS: Bob"), alice.getTitles());

        server.damage(alice, 5);
        // A forfeit makes the leaver a spectator at once, and a second /dleave is refused.
        assertEquals("Left the duel!", run(alice, "/dleave"));
        assertTrue(told(bob).contains("Alice left the duel"));
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
        assertEquals("You are not in a duel!", run(alice, "/dleave"));
        // After 80 ticks the saved state is back: stone in slot 5, no helmet, health 15, food 10,
        // survival and the old position.
        server.tick(80);
        assertEquals(Material.STONE, alice.getInventory().getItem(5).getType());
        assertNull(alice.getInventory().getHelmet());
        assertEquals(15.0, alice.getHealth());
        assertEquals(10, alice.getFoodLevel());
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertEquals(home, alice.getLocation());
        assertTrue(told(bob).contains("Victory!"));
        assertTrue(told(alice).contains("\nLoser!\n"));
        assertEquals(1, stat(bob, "wins"));
        assertEquals(1, stat(alice, "losses"));

        // Index 1 opens Alice's end-of-duel inventory: the sword in slot 0, the helmet in 39, and
        // a health item in 44.
        run(bob, "/viewinvbasecomponent 1");
        Inventory loser = bob.getOpenInventory().getTopInventory();
        assertEquals(Material.DIAMOND_SWORD, loser.getItem(0).getType());
        assertEquals(Material.IRON_HELMET, loser.getItem(39).getType());
        // substring(2) drops the two-character colour code in front of the item name.
        assertEquals("15.00 HP left", loser.getItem(44).getItemMeta().getDisplayName().substring(2));
        // Index 2 shows Bob at 20.00, since he took no damage.
        run(bob, "/viewinvbasecomponent 2");
        assertEquals("20.00 HP left", bob.getOpenInventory().getTopInventory().getItem(44).getItemMeta().getDisplayName().substring(2));
    }

    @Test
    void aLethalHitEndsTheDuel() throws Exception {
        setUp();
        duel(bob, alice);
        // Only 5 damage leaves her alive at 15.
        server.damage(alice, 5);
        assertEquals(15.0, alice.getHealth());
        // 25 damage is more than the 15 left, so she becomes a spectator with a lightning strike
        // rather than dying.
        server.damage(alice, 25);
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
        assertEquals(1, alice.getWorld().getLightningStrikes().size());
        server.tick(80);
        assertTrue(told(bob).contains("Victory!"));
        // The restore puts back the 20 health she had before the duel.
        assertEquals(20.0, alice.getHealth());
        assertEquals(1, stat(bob, "wins"));
        assertEquals(1, stat(alice, "losses"));
    }

    @Test
    void quittingForfeits() throws Exception {
        setUp();
        duel(bob, alice);
        server.quit(alice);
        server.tick(80);
        assertTrue(told(bob).contains("Victory!"));
        // The winner returns to where he stood before the duel, at x 0.
        assertEquals(0.0, bob.getLocation().getX());
        assertEquals(1, stat(bob, "wins"));
        assertEquals(1, stat(alice, "losses"));
    }

    @Test
    void eightySecondsWithoutAnEndIsADraw() throws Exception {
        setUp();
        duel(bob, alice);
        // 1600 ticks, eighty seconds, after the countdown is not yet a draw.
        server.tick(1600);
        assertFalse(told(alice).contains("Draw!"));
        // By 100 ticks later the draw has been announced to both players.
        server.tick(100);
        assertTrue(told(alice).contains("Draw!"));
        assertTrue(told(bob).contains("Draw!"));
        // A draw adds neither a win nor a loss, and arena1 goes back to idle.
        assertEquals(0, stat(bob, "wins") + stat(alice, "losses"));
        assertTrue(console("/darenas").contains("arena1 (idle)"));
    }

    @Test
    void requestsDeniedOrWithoutAFreeArena() throws Exception {
        setUp();
        CraftPlayer carol = server.join("Carol");
        CraftPlayer dave = server.join("Dave");
        run(bob, "/duel Alice sword");
        // A deny names a sender; one with no pending request is refused.
        assertEquals("No duel request from Carol", run(alice, "/ddeny Carol"));
        assertEquals("[DUELS] Request denied", run(alice, "/ddeny Bob"));
        assertTrue(told(bob).contains("Alice denied your duel request"));
        // The denied request is gone, so it can no longer be accepted.
        assertEquals("No duel request from Bob", run(alice, "/daccept Bob"));
        assertEquals("Invalid duel type!", run(bob, "/duel Alice axe"));
        assertEquals("You cannot duel yourself!", run(bob, "/duel Bob sword"));

        duel(bob, alice);
        // A player already in a duel can't be challenged.
        assertEquals("Cannot challenge that player to a duel as they are currently in one.", run(carol, "/duel Alice sword"));
        run(carol, "/duel Dave sword");
        // The only arena is busy, so Carol and Dave's accepted request can't start.
        assertEquals("Could not start duel with Carol; no available arenas", run(dave, "/daccept Carol"));
    }

    /**
     * Records every NotDuels event in the order it fires; cancelRequests makes it cancel each duel
     * request.
     */
    public static class Seen implements Listener {
        final List<Object> events = new ArrayList<>();
        boolean cancelRequests;

        @EventHandler
        public void on(DuelRequestEvent e) {
            events.add(e);
            if (cancelRequests) {
                e.setCancelled(true);
            }
        }

        @EventHandler
        public void on(DuelStartEvent e) {
            events.add(e);
        }

        @EventHandler
        public void on(DuelEndEvent e) {
            events.add(e);
        }

        @EventHandler
        public void on(QueueJoinEvent e) {
            events.add(e);
        }

        @EventHandler
        public void on(QueueLeaveEvent e) {
            events.add(e);
        }

        @EventHandler
        public void on(ArenaRegisterEvent e) {
            events.add(e);
        }

        @EventHandler
        public void on(TypeRegisterEvent e) {
            events.add(e);
        }
    }

    @Test
    void otherPluginsSeeTheEvents() throws Exception {
        start();
        Seen seen = new Seen();
        // registerEvents needs an owning plugin, and Vault is simply one that is enabled.
        server.getPluginManager().registerEvents(seen, server.getPluginManager().getPlugin("Vault"));
        alice = server.join("Alice");
        bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
        // The indexes follow the steps: arena 0, type 1, request 2, start 3, end 4, queue join 5,
        // queue leave 6.
        assertEquals("arena1", ((ArenaRegisterEvent) seen.events.get(0)).getArena().getName());
        assertEquals("sword", ((TypeRegisterEvent) seen.events.get(1)).getType().getName());

        duel(bob, alice);
        DuelRequestEvent request = (DuelRequestEvent) seen.events.get(2);
        assertEquals(bob, request.getRequester().getPlayer());
        assertEquals(alice, request.getReciever().getPlayer());
        DuelStartEvent started = (DuelStartEvent) seen.events.get(3);
        assertEquals(bob, started.getPlayerOne());
        assertEquals("arena1", started.getArena().getName());
        run(alice, "/dleave");
        server.tick(80);
        DuelEndEvent end = (DuelEndEvent) seen.events.get(4);
        assertEquals(bob, end.getWinner());
        assertEquals(alice, end.getLoser());
        // A forfeit counts as resolved, not a draw.
        assertTrue(end.getResolved());

        run(alice, "/dq sword");
        run(alice, "/lq");
        assertEquals(alice, ((QueueJoinEvent) seen.events.get(5)).getJoined());
        assertEquals(alice, ((QueueLeaveEvent) seen.events.get(6)).getPlayer().getPlayer());

        // A request cancelled by a listener is reported to the receiver and never stored, so it
        // can't be accepted.
        seen.cancelRequests = true;
        run(bob, "/duel Alice sword");
        assertTrue(told(alice).contains("Request from Bob was cancelled externally"));
        assertEquals("No duel request from Bob", run(alice, "/daccept Bob"));
    }
}
