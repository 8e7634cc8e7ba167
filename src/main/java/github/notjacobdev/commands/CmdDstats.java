/*
 * Handles the /dstats command. A player with the stats-view permission names an online player and
 * gets one message built from the "NoStats" text: $player becomes that player's name and $wl the
 * value calculateWl derives from the target's cached record. Console senders get noconsole() and
 * nothing else. Every player path answers with a message and returns false.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.CollectionUtil.namesFromPlayerList;
import static github.notjacobdev.util.HandlerUtil.textGet;
import static github.notjacobdev.util.NumUtil.calculateWl;

import github.notjacobdev.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDstats extends NotCommand {

	public CmdDstats() {
		super("dstats");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.stats.view")) {
			if (args.length == 1) {
				if (Bukkit.getPlayer(args[0]) != null) {
					Player t = Bukkit.getPlayer(args[0]);
					// HandlerUtil.getPlayer gives the target's cached record. requireNonNull
					// throws a NullPointerException when there is none, so in that case no message
					// is sent.
					p.sendMessage(
							textGet("NoStats").replace("$player", t.getName()).replace("$wl", calculateWl(Objects.requireNonNull(HandlerUtil.getPlayer(t))) + ""));
				} else {
					p.sendMessage(textGet("InvalidPlayer"));
				}
			} else {
				p.sendMessage(usage("/dstats (player)"));
			}
		} else {
			p.sendMessage(noperm());
		}
		return false;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
		List<String> options = new ArrayList<>();
		if (args.length == 1) {
			// Only the first argument is completed, with the names of online players. Later
			// positions get an empty immutable list.
			options.addAll(namesFromPlayerList((List) Bukkit.getOnlinePlayers()));
		} else {
			options = Collections.emptyList();
		}
		return options;
	}

}
