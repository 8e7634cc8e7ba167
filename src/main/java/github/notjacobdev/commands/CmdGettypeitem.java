/*
 * Hands a player the items of a named duel type through /gettypeitem (aliases gettype, getkit),
 * guarded by the type-get permission. The type is resolved by getTypeString and its give method
 * does the work. Tab completion offers every loaded type name for the single argument.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.getTypeMap;
import static github.notjacobdev.util.HandlerUtil.getTypeString;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.objects.DuelType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdGettypeitem extends NotCommand {

	public CmdGettypeitem() {
		super("gettypeitem", "gettype", "getkit");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.type.get")) {
			if (args.length == 1) {
				if (getTypeString(args[0]) != null) {
					// getTypeString is called a second time here; the null check above guards it.
					Objects.requireNonNull(getTypeString(args[0])).give(p);
					// $kit is filled with the name as typed rather than the type's stored name, so
					// the message echoes the sender's own spelling.
					p.sendMessage(textGet("GetTypeSuccess").replace("$kit", args[0]));
				} else {
					p.sendMessage(textGet("InvalidType"));
				}
			} else {
				p.sendMessage(usage("/gettype (name)"));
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
			for (DuelType t: getTypeMap()){
				options.add(t.getName());
			}
		} else {
			options = Collections.emptyList();
		}
		return options;
	}

}
