/*
 * Opens one of the two inventories stored on the player's last duel result, so the loser's or
 * winner's inventory can be inspected after a duel. Tab completion offers the choices "1" and "2".
 * Only players can run it; the console gets the no-console notice and a false return.
 */
package github.notjacobdev.commands;

import github.notjacobdev.handlers.HandlerType;
import github.notjacobdev.handlers.PlayerHandler;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.objects.PlayerCache;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BaseCmdViewinv extends NotCommand{

    public BaseCmdViewinv() {
        super("viewinvbasecomponent");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtilities.noconsole();
            return false;
        }
        Player p = (Player) sender;
        // The cache comes from the player handler, and requireNonNull throws NullPointerException
        // if the player has none.
        PlayerCache pc = Objects.requireNonNull(((PlayerHandler) NotMain.getPlugin().getHandlers().fromEnum(HandlerType.Player)).getFromPlayer(p));
        // Any other argument shape, or a player with no stored result, silently does nothing and
        // still returns true.
        if (args.length == 1 && pc.getLastResult() != null && NumberUtils.isDigits(args[0])) {
            // "1" opens the loser's inventory; every other digit string, such as "2" or "7", opens
            // the winner's.
            if (Integer.parseInt(args[0]) == 1) {
                p.openInventory(pc.getLastResult().getLastInvLoser());
            } else {
                p.openInventory(pc.getLastResult().getLastInvWinner());
            }
        }

        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> options = new ArrayList<>();

        if (args.length == 1) {
            CollectionUtil.addMutli(options, "1", "2");
        } else {
            options = Collections.emptyList();
        }

        return options;
    }
}
