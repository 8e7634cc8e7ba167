/*
 * Sends a title and subtitle to a player through Paper's Title object, passing the fade-in, show
 * and fade-out times through unchanged.
 */
package github.notjacobdev.paper;

import com.destroystokyo.paper.Title;

import github.notjacobdev.impl.TitleUtil;

import org.bukkit.entity.Player;

public class TitleUtilPaper implements TitleUtil {
    @Override
    public void sendImpl(Player player, String title, String subtitle, int fadeInTime, int showTime, int fadeOutTime) {
        Title t = new Title(title, subtitle, fadeInTime, showTime, fadeOutTime);
        player.sendTitle(t);
    }

}
