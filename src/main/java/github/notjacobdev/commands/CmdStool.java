/*
 * Handles /stool for players with notduels.tool.spawn by adding a blaze rod with a colour-coded
 * display name to their inventory. ToolEvent compares a clicked item's display name with that same
 * text to treat the click as a spawn selection. The rod is built once per command object in the
 * constructor, and the same stack is passed to addItem on every use.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.cl;
import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.HandlerUtil.textGet;

import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CmdStool extends NotCommand {

	/**
	 * The display name set in the constructor must stay equal to the text ToolEvent checks, or the
	 * rod no longer works as the spawn tool.
	 */
	public ItemStack tool = new ItemStack(Material.BLAZE_ROD);
	public ItemMeta meta = tool.getItemMeta();

	public CmdStool() {
		super("stool");
		meta.setDisplayName(cl("&6Duels Spawn Tool"));
		tool.setItemMeta(meta);
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.tool.spawn")) {
			if (args.length == 0) {
				// firstEmpty gives -1 when no slot is free, so the rod is only added when it fits;
				// a full inventory gets InvFull.
				if (p.getInventory().firstEmpty() > -1) {
					p.getInventory().addItem(tool);
					p.sendMessage(textGet("SpawnToolGive"));
				} else {
					p.sendMessage(textGet("InvFull"));
				}
			} else {
				p.sendMessage(usage("/stool"));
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
