/* Stand-in for the Bukkit API's org.bukkit.entity.Player; teleportAsync and sendTitle(Title) are Paper's. */
package org.bukkit.entity;

import com.destroystokyo.paper.Title;

import java.util.concurrent.CompletableFuture;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    double getHealth();

    void setHealth(double health);

    int getFoodLevel();

    void setFoodLevel(int value);

    float getSaturation();

    void setSaturation(float value);

    void chat(String msg);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void sendTitle(Title title);

    CompletableFuture<Boolean> teleportAsync(Location loc);

    Spigot spigot();

    abstract class Spigot {
        public abstract void sendMessage(BaseComponent component);

        public abstract void sendMessage(BaseComponent... components);
    }
}
