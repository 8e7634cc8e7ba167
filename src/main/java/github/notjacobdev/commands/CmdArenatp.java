/*
 * Teleports a player with the arena-tp permission to the first spawn of a named arena. This
 * happens only when that arena is in the pool's available list and has a first spawn set. The
 * checks run in order (permission, argument count, arena existence, availability, spawn), and each
 * failure sends its own configured message. Tab completion lists the names of the arenas that are
 * currently available.
 */
package github.notjacobdev.commands;

import github.notjacobdev.impl.TeleportHandler;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdArenatp extends NotCommand {

    public CmdArenatp() {
        super("arenatp","atp");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtilities.noconsole();
            return false;
        }
        Player p = (Player) sender;
        if (p.hasPermission("notduels.arena.tp")) {
            if (args.length == 1) {
                // The arena is looked up by name again at each step. The earlier null and
                // availability checks are what let the later requireNonNull calls pass.
                if (HandlerUtil.arenaFromString(args[0]) != null) {
                    // An arena that exists but is missing from the available list is reported with
                    // the in-use message.
                    if (HandlerUtil.getPool().getAvailable().contains(HandlerUtil.arenaFromString(args[0]))) {
                        if (Objects.requireNonNull(HandlerUtil.arenaFromString(args[0])).getSpawn1() != null) {
                            TeleportHandler.Teleport(p, Objects.requireNonNull(HandlerUtil.arenaFromString(args[0])).getSpawn1());
                            p.sendMessage(HandlerUtil.textGet("spawnTpComplete"));
                        } else {
                            p.sendMessage(HandlerUtil.textGet("noSpawnTp"));
                        }
                    } else {
                        p.sendMessage(HandlerUtil.textGet("InUseArenaTp"));
                    }
                } else {
                    p.sendMessage(HandlerUtil.textGet("ArenaNoExist"));
                }
            } else {
                p.sendMessage(ChatUtilities.usage("/arenatp (arena)"));
            }
        } else {
            p.sendMessage(ChatUtilities.noperm());
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> temp = new ArrayList<>();
        if (args.length == 1) {
            // Only available arenas are suggested, so an arena that is in use never appears even
            // though it exists.
            for (int i = 0; i < HandlerUtil.getPool().getAvailable().size(); i++) {
                temp.add(HandlerUtil.getPool().getAvailable().get(i).getName());
            }
        } else {
            temp = Collections.emptyList();
        }
        return temp;
    }
}
