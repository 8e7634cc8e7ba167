/*
 * Lets a player deny a pending duel request from a named online player by calling deny on the
 * matching query in the player's cache. It repeats the accept command's checks and messages:
 * player sender, permission, one argument, target online, request present. Tab completion suggests
 * the players who have queries in the sender's cache.
 */
package github.notjacobdev.commands;

import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.CollectionUtil;
import github.notjacobdev.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDdeny extends NotCommand {

    public CmdDdeny() {
        super("ddeny");
    }
    
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtilities.noconsole();
            return false;
        }
        Player p = (Player) sender;
        if (p.hasPermission("notduels.duel.deny")) {
            if (args.length == 1) {
                if (Bukkit.getPlayer(args[0]) != null) {
                    // Unlike the accept command, the cache is fetched only after the permission
                    // and argument checks pass. requireNonNull throws NullPointerException here if
                    // the player has no cache.
                    if (Objects.requireNonNull(HandlerUtil.getPlayer(p)).getQueryFor(Bukkit.getPlayer(args[0])) != null) {
                        Objects.requireNonNull(HandlerUtil.getPlayer(p)).getQueryFor(Bukkit.getPlayer(args[0])).deny();
                    } else {
                        // $player is filled with the raw argument as typed.
                        p.sendMessage(HandlerUtil.textGet("NoRequest").replace("$player", args[0]));
                    }
                } else {
                    p.sendMessage(HandlerUtil.textGet("InvalidPlayer"));
                }
            } else {
                p.sendMessage(ChatUtilities.usage("/ddeny (player)"));
            }
        } else {
            p.sendMessage(ChatUtilities.noperm());
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            // Suggestions use the same cache that execute searches when looking for the request to
            // deny.
            options.addAll(CollectionUtil.namesFromPlayerList(HandlerUtil.getPlayer((Player) sender).getQueriesAsPlayer()));
        } else {
            options = Collections.emptyList();
        }

        return options;
    }
}
