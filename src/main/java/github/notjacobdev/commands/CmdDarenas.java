/*
 * Lists every arena in the pool, labelled "idle" or "in use" according to whether the arena is in
 * the pool's available list. Console senders get one printed line per arena, with no permission or
 * argument checks. Players need the arena-list permission and no arguments, and they receive the
 * whole list as one message framed by a header and dashes. No tab completions are offered.
 */
package github.notjacobdev.commands;

import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.ObjectPool;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDarenas extends NotCommand {

    public CmdDarenas() {
        super("darenas");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // The pool is fetched once and shared by the console and player branches.
        ObjectPool<DuelArena> Pool = HandlerUtil.getPool();
        if (!(sender instanceof Player)) {
            ChatUtilities.print(ChatUtilities.cl("&cArenas: \n"));
            if (Pool.getAll().size() > 0) {
                for (DuelArena d : Pool.getAll()) {
                    // Membership in getAvailable is the only signal used, so any arena missing
                    // from it is shown as in use.
                    if (Pool.getAvailable().contains(d)) {
                        ChatUtilities.print(HandlerUtil.textGet("ArenaList").replace("$Arena", d.getName()).replace("$usage", "idle") + "\n");
                    } else {
                        ChatUtilities.print(HandlerUtil.textGet("ArenaList").replace("$Arena", d.getName()).replace("$usage", "in use") + "\n");
                    }
                }
                return true;
            } else {
                ChatUtilities.print(ChatUtilities.cl("&8None registered!"));
                // An empty pool makes the console branch return false, while the player branch
                // reports the empty case and still returns true.
                return false;
            }
        }
        Player p = (Player) sender;
        if (p.hasPermission("notduels.arena.list")) {
            if (args.length == 0) {
                // Every line is collected in one builder so the player receives a single message
                // rather than one per arena.
                StringBuilder sb = new StringBuilder();
                sb.append(HandlerUtil.textGet("BigLine2").replace("$value", "Arenas")).append("\n");
                if (Pool.getAll().size() > 0) {
                    for (DuelArena d : Pool.getAll()) {
                        if (Pool.getAvailable().contains(d)) {
                            sb.append(HandlerUtil.textGet("ArenaList").replace("$Arena", d.getName()).replace("$usage", "idle")).append("\n");
                        } else {
                            sb.append(HandlerUtil.textGet("ArenaList").replace("$Arena", d.getName()).replace("$usage", "in use")).append("\n");
                        }
                    }
                } else {
                    sb.append(HandlerUtil.textGet("ArenaNoRegister")).append("\n");
                }
                // A closing rule of 28 gold dashes ends the list.
                sb.append(ChatUtilities.getDashes(28, "&6")).append("\n");
                p.sendMessage(sb.toString());
            } else {
                p.sendMessage(ChatUtilities.usage("/darenas"));
            }
        } else {
            p.sendMessage(ChatUtilities.noperm());
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        return Collections.emptyList();
    }
}
