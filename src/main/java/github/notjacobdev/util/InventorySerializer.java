/*
 * Inventories and single stacks go through one encode and one decode path, both using Bukkit's
 * object streams. An inventory is stored as its contents array only, and it is rebuilt as a new
 * holderless inventory with that many slots.
 */
package github.notjacobdev.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Turns inventories and item stacks into Base64 text for the yaml files, and back
 */
public final class InventorySerializer {
    private InventorySerializer() {
        throw new UnsupportedOperationException();
    }

    public static String InventoryToString(Inventory inv) {
        return encode(inv.getContents());
    }

    public static Inventory StringToInventory(String data) {
        // Text written by StackToString holds a single stack, not an array, so passing it here
        // throws ClassCastException.
        ItemStack[] contents = (ItemStack[]) decode(data);
        // A null holder makes a chest-type inventory, whose size Bukkit requires to be a multiple
        // of 9 no larger than 54; any other array length throws IllegalArgumentException.
        Inventory inv = Bukkit.createInventory(null, contents.length);
        inv.setContents(contents);
        return inv;
    }

    /**
     * @param stack the stack to save, may be null (an empty armour slot)
     */
    public static String StackToString(ItemStack stack) {
        return encode(stack);
    }

    public static ItemStack StringToStack(String data) {
        return (ItemStack) decode(data);
    }

    private static String encode(Object obj) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeObject(obj);
            // Flushing first makes sure all written object data is in the byte array before it is
            // encoded.
            out.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Unable to save items", e);
        }
    }

    private static Object decode(String data) {
        // Text that is not valid Base64 makes the decoder throw IllegalArgumentException, which
        // the catch below does not cover.
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unable to read items", e);
        }
    }
}
