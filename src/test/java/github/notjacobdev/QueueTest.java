/*
 * Checks the duel queue: joining twice or for an unknown type is refused, two queued players are
 * matched into the free arena, and a player who leaves is never matched.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.junit.jupiter.api.Test;

class QueueTest extends ServerTest {
    CraftPlayer alice;
    CraftPlayer bob;

    void setUp() throws Exception {
        start();
        alice = server.join("Alice");
        bob = server.join("Bob");
        arena(alice, "arena1");
        kit(alice, "sword");
    }

    @Test
    void twoQueuedPlayersAreMatchedWhenAnArenaIsFree() throws Exception {
        setUp();
        assertEquals("Joined the queue!", run(alice, "/dq sword"));
        assertEquals("Already in queue for sword", run(alice, "/duelqueue sword"));
        assertEquals("Invalid queue type", run(bob, "/dq axe"));
        run(bob, "/dq sword");
        // 60 ticks are enough for matching to pair them and start the duel.
        server.tick(60);
        assertTrue(told(alice).contains("Your Opponent: Bob"));
        assertTrue(told(bob).contains("Your Opponent: Alice"));
    }

    @Test
    void leavingTheQueueAndItsNotices() throws Exception {
        setUp();
        assertEquals("You are not in a queue!", run(alice, "/lq"));
        run(alice, "/dq sword");
        // After 400 ticks a queued player has been told their queue and its size.
        server.tick(400);
        assertTrue(told(alice).contains("Current queue: sword\nPlayers in queue: 1"));
        assertEquals("Left queue!", run(alice, "/leavequeue"));
        run(bob, "/dq sword");
        server.tick(60);
        // Alice left first, so Bob waits alone and gets no opponent.
        assertFalse(told(bob).contains("Your Opponent"));
    }
}
