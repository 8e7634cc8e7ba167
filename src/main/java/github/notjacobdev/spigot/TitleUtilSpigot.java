/*
 * Sends titles through Bukkit's own Player.sendTitle, passing the three times, in ticks,
 * unchanged.
 */
package github.notjacobdev.spigot;

import github.notjacobdev.impl.TitleUtil;

import org.bukkit.entity.Player;

public class TitleUtilSpigot implements TitleUtil {
    @Override
    public void sendImpl(Player player, String title, String subtitle, int fadeInTime, int showTime, int fadeOutTime) {
        player.sendTitle(title, subtitle, fadeInTime, showTime, fadeOutTime);
    }
}
