/*
 * Lets a player forfeit the duel they are in. It records a result with the opponent as the first
 * player, resets the leaver and then ends the duel instance with that result. Only players with
 * the duel-leave permission who give no arguments get through. A player who is not in a duel gets
 * the NoDuel message.
 */
package github.notjacobdev.commands;

import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.objects.DuelResult;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDleave extends NotCommand {

    public CmdDleave() {
        super("dleave");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtilities.noconsole();
            return false;
        }
        Player p = (Player) sender;
        if (p.hasPermission("notduels.duel.leave")) {
            if (args.length == 0) {
                if (Objects.requireNonNull(HandlerUtil.getPlayer(p)).getInDuel()) {
                    // The result is built before the leaver is healed and cleared, so it captures
                    // both inventories and both health values as they were at the moment of
                    // leaving.
                    DuelResult r = new DuelResult(Objects.requireNonNull(HandlerUtil.getPlayer(p)).getInstance().getOther(p), p, true, EnumDuelResult.RESOLVED,
                            HandlerUtil.getPlayer(p).getInstance().getOther(p).getInventory(), p.getInventory(), HandlerUtil.getPlayer(p).getInstance().getOther(p).getHealth(), p.getHealth());
                    // 20.0 is a full ten hearts at the default maximum health.
                    p.setHealth(20.0);
                    // strikeLightningEffect shows lightning without dealing damage or starting
                    // fires.
                    p.getWorld().strikeLightningEffect(p.getLocation());
                    p.setGameMode(GameMode.SPECTATOR);
                    p.getInventory().clear();

                    // end receives the prepared result. The opponent is then looked up through the
                    // instance again to send the OtherLeft notice naming the leaver.
                    Objects.requireNonNull(HandlerUtil.getPlayer(p)).getInstance().end(r);
                    p.sendMessage(HandlerUtil.textGet("DuelLeave"));
                    Objects.requireNonNull(HandlerUtil.getPlayer(p)).getInstance().getOther(p).sendMessage(HandlerUtil.textGet("OtherLeft").replace("$player", p.getName()));
                } else {
                    p.sendMessage(HandlerUtil.textGet("NoDuel"));
                }
            } else {
                p.sendMessage(ChatUtilities.usage("/dleave"));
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
