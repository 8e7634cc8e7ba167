/*
 * Deletes a duel arena by name through /rmarena, for players with the arena-delete permission.
 * Removal touches three places in turn: the arena's file on disk, the pool it is registered with,
 * and the arena list returned by getArenaMap.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.arenaFromString;
import static github.notjacobdev.util.HandlerUtil.getArenaMap;
import static github.notjacobdev.util.HandlerUtil.getPool;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.objects.DuelArena;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdRmarena extends NotCommand {

	public CmdRmarena() {
		super("rmarena");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;

		if (p.hasPermission("notduels.arena.delete")) {

			if (args.length == 1) {

				if (arenaFromString(args[0]) != null) {

					// The file goes first, before the arena leaves the pool or the list.
					Objects.requireNonNull(arenaFromString(args[0])).getFile().delete();
					// Any exception from deregister is printed and swallowed, so the message and
					// the list removal below still run.
					try {
						getPool().deregister(arenaFromString(args[0]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					p.sendMessage(textGet("RemoveArenaComplete").replace("$arena", arenaFromString(args[0]).getName()));
					// Each step looks the arena up again by name with arenaFromString. Removing it
					// from the list is done last.
					getArenaMap().remove(arenaFromString(args[0]));

				} else {
					p.sendMessage(textGet("ArenaInvalid"));
				}

			} else {
				p.sendMessage(usage("/rmarena (arena)"));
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
			// Completion lists the name of each arena in getArenaMap for the single argument.
			for (DuelArena a : getArenaMap()) {
				options.add(a.getName());
			}
		} else {
			options = Collections.emptyList();
		}
		return options;
	}
}
