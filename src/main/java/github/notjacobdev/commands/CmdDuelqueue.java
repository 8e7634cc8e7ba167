/*
 * Puts a player into a duel queue through /duelqueue (alias dq). With no arguments it opens a
 * QueueGui for the player to choose from. With one type name it joins that type's queue directly,
 * unless the player's cache already marks them as queued.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.getPlayer;
import static github.notjacobdev.util.HandlerUtil.getTypeMap;
import static github.notjacobdev.util.HandlerUtil.getTypeString;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.gui.QueueGui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDuelqueue extends NotCommand {

	public CmdDuelqueue() {
		super("duelqueue", "dq");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.queue")) {
			if (args.length == 0) {
				QueueGui gui = new QueueGui(p);
				p.openInventory(gui.TypeUi());
			} else if (args.length == 1) {
				if (getTypeString(args[0]) != null) {
					// requireNonNull throws a NullPointerException if the player has no cached
					// record.
					if (!Objects.requireNonNull(getPlayer(p)).getInQ()) {
						// The type's own queue and the player's cache are both updated, in that
						// order.
						Objects.requireNonNull(getTypeString(args[0])).addtoQueue(p);
						Objects.requireNonNull(getPlayer(p)).setQueue(getTypeString(args[0]));
						p.sendMessage(textGet("QueueJoin"));
					} else {
						// Names the queue the player is already in, using the type stored in their
						// cache.
						p.sendMessage(textGet("AlreadyInQueue").replace("$queue", Objects.requireNonNull(getPlayer(p)).getQType().getName()));
					}
				} else {
					p.sendMessage(textGet("InvalidQueue"));
				}
			} else {
				p.sendMessage(usage("/duelqueue (queue type name)"));
			}
		}
		return true;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
		List<String> options = new ArrayList<>();
		if (args.length == 1) {
			for (int i = 0; i < getTypeMap().size(); i++) {
				options.add(getTypeMap().get(i).getName());
			}
		} else {
			options = Collections.emptyList();
		}
		return options;
	}

}
