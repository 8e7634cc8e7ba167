/*
 * Exercises duel types. The first test runs one type through its life: /settype refuses an empty
 * hand, then saves the held item as the icon and lists the type for players and the console;
 * /getkit and /gettype hand out its kit; /rmtype deletes types/sword.yml, after which lookups
 * answer "Invalid Duel Type!". The second builds an arena and a kit with items in chosen slots,
 * restarts, and checks that both come back, that each slot and armour piece is restored, and that
 * a duel hands out the kit in that arena.
 */
package github.notjacobdev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.notjacobdev.objects.DuelType;
import github.notjacobdev.util.HandlerUtil;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TypeTest extends ServerTest {

    @Test
    void typesMadeListedGivenAndRemoved() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice");
        assertTrue(run(alice, "/dtypes").contains("No active duel types!"));
        // Nothing is held yet, and the held item becomes the type's icon, so creation fails.
        assertEquals("Must have an item in your hand! (duel type icon)", run(alice, "/settype sword"));
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        assertEquals("Created duel type sword", run(alice, "/settype sword"));
        // The listing shows each type's name with its icon material.
        assertTrue(run(alice, "/dtypes").contains("sword (DIAMOND_SWORD)"));
        assertTrue(console("/dtypes").contains("sword (DIAMOND_SWORD)"));

        // Emptied so that the sword found in slot 0 afterwards can only have come from the kit.
        alice.getInventory().clear();
        assertEquals("Gave you kit sword", run(alice, "/getkit sword"));
        assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
        assertEquals("Invalid Duel Type!", run(alice, "/gettype nope"));

        assertEquals("Removed duel type sword", run(alice, "/rmtype sword"));
        assertFalse(new File("plugins/NotDuels/types/sword.yml").exists());
        assertEquals("Invalid Duel Type!", run(alice, "/gettypeitem sword"));
        assertTrue(console("/dtypes").contains("No active duel types!"));
    }

    @Test
    void arenaAndKitOutliveARestartAndServeADuel() throws Exception {
        start();
        CraftPlayer admin = server.join("Alice");
        arena(admin, "arena1");
        // Items in slots 0, 1 and 35 plus a helmet and boots, with no chestplate, so the restored
        // kit can be checked slot by slot and an empty armour piece checked to stay empty.
        admin.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        admin.getInventory().setItem(1, new ItemStack(Material.GOLDEN_APPLE));
        admin.getInventory().setItem(35, new ItemStack(Material.ARROW));
        admin.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        admin.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
        run(admin, "/settype sword");

        // Both arena1 and the sword type must survive this restart, which the console listings
        // below confirm.
        restart();
        CraftPlayer alice = server.join("Alice");
        CraftPlayer bob = server.join("Bob");
        assertTrue(console("/darenas").contains("arena1 (idle)"));
        assertTrue(console("/dtypes").contains("sword (DIAMOND_SWORD)"));
        run(alice, "/gettype sword");
        assertEquals(Material.GOLDEN_APPLE, alice.getInventory().getItem(1).getType());
        assertEquals(Material.ARROW, alice.getInventory().getItem(35).getType());
        assertEquals(Material.IRON_HELMET, alice.getInventory().getHelmet().getType());
        assertEquals(Material.IRON_BOOTS, alice.getInventory().getBoots().getType());
        // No chestplate was saved, so none is restored.
        assertNull(alice.getInventory().getChestplate());

        // Bob joins with an empty inventory, so the sword and helmet he has once the duel starts
        // were handed out from the kit.
        duel(alice, bob);
        assertEquals(Material.DIAMOND_SWORD, bob.getInventory().getItem(0).getType());
        assertEquals(Material.IRON_HELMET, bob.getInventory().getHelmet().getType());
        assertEquals(-5.0, bob.getLocation().getX());
        assertTrue(told(bob).contains("Arena: arena1"));
        DuelType sword = HandlerUtil.getTypeString("sword");
        // Index 3 of the type's armour array holds the helmet, as in Bukkit's boots-to-helmet
        // armour order.
        assertEquals(Material.IRON_HELMET, sword.getArmor()[3].getType());
        assertTrue(sword.toJson().contains("\"name\":\"sword\""));
    }
}
