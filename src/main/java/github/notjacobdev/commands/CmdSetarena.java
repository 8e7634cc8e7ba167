/*
 * Handles /setarena (name) for players holding notduels.arena.create. It builds a DuelArena from
 * the two corners in the player's ToolInstance, which ToolEvent fills on arena-tool clicks, and
 * fires an ArenaRegisterEvent carrying it. The command keeps no reference to the arena, so keeping
 * it is up to that event's handlers.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.getPlayer;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.api.ArenaRegisterEvent;
import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.ToolInstance;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdSetarena extends NotCommand {

	public CmdSetarena() {
		super("setarena");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Only a console sender returns false; every player branch, the error replies included,
		// returns true.
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.arena.create")) {
			if (args.length == 1) {
				// A player with no cache entry makes requireNonNull throw NullPointerException
				// here instead of getting a reply.
				ToolInstance tool = Objects.requireNonNull(getPlayer(p)).getToolInstance();
				// tool stays null until ToolEvent handles the player's first arena-tool click on a
				// block.
				if (tool != null && tool.bothSet()) {
					DuelArena arena = new DuelArena(tool.getLocation1(), tool.getLocation2(), args[0]);
					Bukkit.getPluginManager().callEvent(new ArenaRegisterEvent(arena));
					p.sendMessage(textGet("ArenaCreate").replace("$arena", args[0]));
				} else {
					p.sendMessage(textGet("NoSelectArena"));
				}
			} else {
				p.sendMessage(usage("/setarena (name)"));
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
