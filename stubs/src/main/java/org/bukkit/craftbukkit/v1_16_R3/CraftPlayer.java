/* Stand-in for CraftBukkit's CraftPlayer: a player's state, and what the player is told, kept and printed by the server. */
package org.bukkit.craftbukkit.v1_16_R3;

import com.destroystokyo.paper.Title;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;
    private boolean op = true;
    /** The latency NotDuels reads through getHandle(): a console player has none. */
    private int ping;

    public CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    /** In CraftBukkit the server's own player object, which holds the field ping; here the player holds it. */
    public CraftPlayer getHandle() {
        return this;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(ChatColor.stripColor(message));
        server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored and every check returns op, which starts true. Bukkit
        // looks up the permission and falls back to its default, so there a non-op can hold a
        // permission and an op can lack one.
        return op;
    }

    @Override
    public void chat(String msg) {
        // No chat or command-preprocess event fires here, unlike Bukkit, where this runs the text
        // through the same path as typed chat.
        if (msg.startsWith("/")) {
            server.dispatch(this, msg);
        } else {
            server.getOnlinePlayers().forEach(p -> p.sendMessage("<" + name + "> " + msg));
        }
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                CraftPlayer.this.sendMessage(component.toLegacyText());
            }

            @Override
            public void sendMessage(BaseComponent... components) {
                CraftPlayer.this.sendMessage(TextComponent.toLegacyText(components));
            }
        };
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String shown = ChatColor.stripColor(title) + (subtitle == null || subtitle.isEmpty() ? "" : " / " + ChatColor.stripColor(subtitle));
        titles.add(shown);
        server.print(name, "(title) " + shown);
    }

    @Override
    public void sendTitle(Title title) {
        sendTitle(TextComponent.toLegacyText(title.getTitle()),
                title.getSubtitle() == null ? null : TextComponent.toLegacyText(title.getSubtitle()),
                title.getFadeIn(), title.getStay(), title.getFadeOut());
    }

    /** No sound is heard in a console. */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // Succeeds every time for a non-null target; CraftBukkit fires a PlayerTeleportEvent and
        // returns false when it is cancelled.
        if (to == null) {
            throw new IllegalArgumentException("location cannot be null");
        }
        location = to;
        return true;
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location loc) {
        return CompletableFuture.completedFuture(teleport(loc));
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // The cap is fixed at 20 here; Bukkit checks against the player's max-health attribute,
        // which can differ.
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20, was " + health);
        }
        this.health = health;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public float getSaturation() {
        return saturation;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Opens the inventory and shows its title and filled slots. */
    @Override
    public InventoryView openInventory(Inventory inv) {
        openInventory = new InventoryView(this, inv, ((CraftInventory) inv).getTitle());
        StringBuilder sb = new StringBuilder("(menu \"" + openInventory.getTitle() + "\")");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                sb.append(" ").append(i).append(": ").append(item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                        ? item.getItemMeta().getDisplayName() : item.getType().name());
            }
        }
        server.print(name, sb.toString());
        return openInventory;
    }

    /** The open menu, or null when only the player's own inventory is open. */
    @Override
    public InventoryView getOpenInventory() {
        // Bukkit never returns null here: with no window open it gives the view of the player's
        // own inventory.
        return openInventory;
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
