/*
 * Takes a player out of their duel queue through /leavequeue (alias lq) and fires a
 * QueueLeaveEvent so listeners can react.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.HandlerUtil.getPlayer;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.api.QueueLeaveEvent;
import github.notjacobdev.objects.PlayerCache;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdLeavequeue extends NotCommand {

	public CmdLeavequeue() {
		super("leavequeue", "lq");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		// requireNonNull throws a NullPointerException here if the player has no cached record,
		// before any permission check runs.
		PlayerCache pc = Objects.requireNonNull(getPlayer(p));
		if (p.hasPermission("notduels.queue")) {
			if (pc.getInQ()) {
				// First the cache's queue state is cleared, then the event is raised with the type
				// getQType returns, then the player is removed from that type's queue. Both later
				// steps read getQType after removeQueue.
				pc.removeQueue();
				Bukkit.getPluginManager().callEvent(new QueueLeaveEvent(pc.getQType(), pc));
				pc.getQType().removefromQueue(p);
				p.sendMessage(textGet("QueueLeave"));
			} else {
				p.sendMessage(textGet("NoQueue"));
			}
		} else {
			p.sendMessage(noperm());
		}
		return true;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
		return Collections.emptyList();
	}

}
