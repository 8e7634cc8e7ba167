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
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeInt(inv.getSize());
            for (ItemStack stack : inv.getContents()) {
                out.writeObject(stack);
            }
            out.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Unable to save the inventory", e);
        }
    }

    public static Inventory StringToInventory(String data) {
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            Inventory inv = Bukkit.createInventory(null, in.readInt());
            for (int i = 0; i < inv.getSize(); i++) {
                inv.setItem(i, (ItemStack) in.readObject());
            }
            return inv;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unable to read the inventory", e);
        }
    }

    /**
     * @param stack the stack to save, may be null (an empty armour slot)
     */
    public static String StackToString(ItemStack stack) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            out.writeObject(stack);
            out.flush();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Unable to save the item", e);
        }
    }

    public static ItemStack StringToStack(String data) {
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            return (ItemStack) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unable to read the item", e);
        }
    }
}
