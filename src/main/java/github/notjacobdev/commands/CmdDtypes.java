/*
 * Lists the loaded duel types, one line per type, from the "DuelTypes" text with $type set to the
 * type's name and $icon to its icon's material. Console senders get the list printed line by line
 * with no permission or argument check, and get a false return when no types exist. Players need
 * the type-list permission and no arguments, and they receive one framed, multi-line message.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.getDashes;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.getTypeMap;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.objects.DuelType;
import github.notjacobdev.util.ChatUtilities;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDtypes extends NotCommand {

	public CmdDtypes() {
		super("dtypes");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			if (getTypeMap().size() > 0) {
				ChatUtilities.print(ChatUtilities.cl("&8Duel Types: \n"));
				for (DuelType d : getTypeMap()) {
					ChatUtilities.print(textGet("DuelTypes").replace("$type", d.getName()).replace("$icon", d.getIcon().getType().toString()) + "\n");
				}
				return true;
			} else {
				ChatUtilities.print(textGet("DuelNoActive") + "\n");
				return false;
			}
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.type.list")) {
			if (args.length == 0) {
				StringBuilder sb = new StringBuilder();
				// Player output is gathered in one StringBuilder, so the header, entries and
				// closing line arrive as a single message. With no types, the DuelNoActive line
				// sits inside the frame.
				sb.append(textGet("BigLine2").replace("$value", "Duel Types")).append("\n");
				if (getTypeMap().size() > 0) {
					for (DuelType d : getTypeMap()) {
						sb.append(textGet("DuelTypes").replace("$type", d.getName()).replace("$icon", d.getIcon().getType().toString())).append("\n");
					}
				} else {
					sb.append(textGet("DuelNoActive")).append("\n");
				}
				// Closing line of the frame, built by getDashes with a count of 31 and the &6
				// colour code.
				sb.append(getDashes(31, "&6"));
				p.sendMessage(sb.toString());
			} else {
				p.sendMessage(usage("/dtypes"));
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
