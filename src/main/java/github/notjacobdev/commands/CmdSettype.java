/*
 * Handles /settype (name) for players with notduels.type.create. It passes the sender's inventory
 * contents, armour contents and main-hand item, the name and the sender into a new DuelType, then
 * fires a TypeRegisterEvent with it. The command keeps no reference, so storing the type is left
 * to that event's handlers.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.api.TypeRegisterEvent;
import github.notjacobdev.objects.DuelType;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class CmdSettype extends NotCommand {

	public CmdSettype() {
		super("settype");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.type.create")) {
			if (args.length == 1) {
				PlayerInventory inv = p.getInventory();
				// Bukkit reports an empty main hand as an AIR stack rather than null, so comparing
				// the type is enough; an empty hand gets NoneHand and nothing is created.
				if (inv.getItemInMainHand().getType() != Material.AIR) {
					DuelType type = new DuelType(inv.getContents(), inv.getArmorContents(), args[0], inv.getItemInMainHand(), p);
					Bukkit.getPluginManager().callEvent(new TypeRegisterEvent(type));
					p.sendMessage(textGet("DuelTypeCreate").replace("$type", args[0]));
				} else {
					p.sendMessage(textGet("NoneHand"));
				}
			} else {
				p.sendMessage(usage("/settype (name)"));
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
