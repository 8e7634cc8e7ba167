/*
 * Resolves the plugin's PlaceholderAPI placeholders into strings drawn from the duel pool, the
 * arena and type maps, plugin metadata and per-player duel records. Server-wide placeholders are
 * answered first, so they work without a player. The rest read the player's record from
 * HandlerUtil and need a non-null player.
 */
package github.notjacobdev.impl;

import github.notjacobdev.main.NotMain;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.NumUtil;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class PlaceholderAPI extends PlaceholderExpansion {

	@Override
	public String getIdentifier() {
		// Forms the placeholder prefix, so a request for %notduels_wins% reaches
		// onPlaceholderRequest with identifier wins.
		return "notduels";
	}
	
	@Override
	public String getAuthor() {
		return "duelsauthor";
	}

	@Override
	public String getVersion() {
		return "1.0.0";
	}

	@Override
	public String onPlaceholderRequest(Player player, String identifier) {

		if (identifier.equals("players_in_duel")) {
			// Counts two players per active duel, so three active duels give 6.
			return String.valueOf((HandlerUtil.getPool().getActive().size() * 2));
		}

		if (identifier.equals("version")) {
			return NotMain.getPlugin().getDescription().getVersion();
		}
		if (identifier.equals("update_status")) {
			return String.valueOf(NotMain.getPlugin().getUpdateReason());
		}
		if (identifier.equals("active_duel_count")) {
			return String.valueOf(HandlerUtil.getPool().getActive().size());
		}
		if (identifier.equals("arena_count")) {
			return String.valueOf(HandlerUtil.getArenaMap().size());
		}
		if (identifier.equals("type_count")) {
			return String.valueOf(HandlerUtil.getTypeMap().size());
		}
		// Every check below reads the player's own record, so a missing player stops here with a
		// message instead.
		if (player == null) {
			return "Invalid player";
		}
		if (identifier.equals("in_duel")) {
			return String.valueOf(HandlerUtil.getPlayer(player).getInDuel());
		}
		if (identifier.equals("duel_arena")) {
			if (HandlerUtil.getPlayer(player).getInDuel()) {
				return HandlerUtil.getPlayer(player).getInstance().getArena().getName();
			} else {
				return "Not in duel";
			}
		}
		if (identifier.equals("duel_type")) {
			if (HandlerUtil.getPlayer(player).getInDuel()) {
				return HandlerUtil.getPlayer(player).getInstance().getType().getName();
			} else {
				return "Not in duel";
			}
		}
		if (identifier.equals("other_player_duel")) {
			if (HandlerUtil.getPlayer(player).getInDuel()) {
				return HandlerUtil.getPlayer(player).getInstance().getOther(player).getName();
			} else {
				return "Not in duel";
			}
		}
		if (identifier.equals("win_loss")) {
			return String.valueOf(NumUtil.calculateWl(HandlerUtil.getPlayer(player)));
		}
		if (identifier.equals("wins")) {
			return String.valueOf(HandlerUtil.getPlayer(player).getWins());
		}
		if (identifier.equals("losses")) {
			return String.valueOf(HandlerUtil.getPlayer(player).getLosses());
		}
		// Unknown identifiers return null, which PlaceholderAPI treats as an unhandled
		// placeholder.
		return null;
	}
}
