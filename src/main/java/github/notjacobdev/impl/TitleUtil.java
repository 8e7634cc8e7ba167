/*
 * Sends a title and subtitle with fade timings through the implementation the plugin's version
 * handler selected, so callers only use the static send.
 */
package github.notjacobdev.impl;

import github.notjacobdev.main.NotMain;

import org.bukkit.entity.Player;

public interface TitleUtil {
	void sendImpl(Player on, String title, String subtitle, int fadein, int stay, int fadeout);
	
	static void send(Player on, String title, String subtitle, int fadein, int stay, int fadeout) {
		NotMain.getPlugin().getVersionHandler().getTitle().sendImpl(on, title, subtitle, fadein, stay, fadeout);
	}
}
