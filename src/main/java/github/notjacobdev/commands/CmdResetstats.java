/*
 * Zeroes a player's duel wins and losses through /resetstats (alias rstats). The base stats-reset
 * permission lets a player reset only their own stats; resetting another online player also needs
 * the resetothers permission. Stats live in the player cache from HandlerUtil, so a target with no
 * cache gets the NoCache reply.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.CollectionUtil.namesFromPlayerList;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdResetstats extends NotCommand {

	public CmdResetstats() {
		super("resetstats", "rstats");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.stats.reset")) {
			if (args.length == 1) {
				if (Bukkit.getPlayer(args[0]) != null) {
					// A self-reset passes on the equality test alone, as when players give their
					// own name. Any other name needs the extra permission.
					if (p.equals(Bukkit.getPlayer(args[0])) || p.hasPermission("notduels.stats.resetothers")) {
						if (HandlerUtil.getPlayer(Bukkit.getPlayer(args[0])) != null) {
							// Both counters are set to 0 on the same cached record. Nothing else
							// about the player is changed here.
							Objects.requireNonNull(HandlerUtil.getPlayer(Bukkit.getPlayer(args[0]))).setWins(0);
							Objects.requireNonNull(HandlerUtil.getPlayer(Bukkit.getPlayer(args[0]))).setLosses(0);
							p.sendMessage(textGet("ResetComplete").replace("$player", Bukkit.getPlayer(args[0]).getName()));
						} else {
							p.sendMessage(textGet("NoCache"));
						}
					} else {
						p.sendMessage(textGet("StatsNotAllowed"));
					}
				} else {
					p.sendMessage(textGet("InvalidPlayer"));
				}
			} else {
				p.sendMessage(usage("/resetstats (player)"));
			}
		} else {
			p.sendMessage(noperm());
		}
		return true;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
		List<String> options = new ArrayList<>();
		if (args.length == 1) {
			// Suggests online player names for the single argument. Later positions get none.
			options.addAll(namesFromPlayerList((List) Bukkit.getOnlinePlayers()));
		} else {
			options = Collections.emptyList();
		}
		return options;
	}
}
