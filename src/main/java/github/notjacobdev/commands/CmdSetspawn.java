/*
 * Handles /setspawn (arena) (1-2). It stores the block location the player last clicked with the
 * spawn tool, which ToolEvent keeps in the player's cache, as spawn 1 or 2 of the arena that
 * arenaFromString finds for the first argument. Tab completion offers every name from getArenaMap
 * for the first argument and 1 or 2 for the second.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.CollectionUtil.addMutli;
import static github.notjacobdev.util.HandlerUtil.arenaFromString;
import static github.notjacobdev.util.HandlerUtil.getArenaMap;
import static github.notjacobdev.util.HandlerUtil.getPlayer;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.objects.DuelArena;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdSetspawn extends NotCommand {

	public CmdSetspawn() {
		super("setspawn");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.arena.spawn")) {
			if (args.length == 2) {
				Location loc = Objects.requireNonNull(getPlayer(p)).getSLocation();
				DuelArena arena = arenaFromString(args[0]);
				// Both lookups run before any check, so the order of the replies decides. A
				// missing spawn-tool click wins over an unknown arena, which wins over a bad
				// number: /setspawn foo 3 with nothing clicked gives SpawnNoSelect.
				if (loc == null) {
					p.sendMessage(textGet("SpawnNoSelect"));
				} else if (arena == null) {
					p.sendMessage(textGet("ArenaInvalid"));
				} else if (args[1].equals("1") || args[1].equals("2")) {
					if (args[1].equals("1")) {
						arena.setSpawn1(loc);
					} else {
						arena.setSpawn2(loc);
					}
					p.sendMessage(textGet("SpawnSet").replace("$num", args[1]).replace("$arena", arena.getName()));
				} else {
					p.sendMessage(textGet("SpawnInvalid"));
				}
			} else {
				p.sendMessage(usage("/setspawn (arena) (1-2)"));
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
			for (DuelArena a : getArenaMap()) {
				options.add(a.getName());
			}
		} else if (args.length == 2) {
			addMutli(options, "1", "2");
		} else {
			// With no argument or with three or more, the list is swapped for an immutable empty
			// one.
			options = Collections.emptyList();
		}
		return options;
	}
}
