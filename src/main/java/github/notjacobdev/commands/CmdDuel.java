/*
 * Starts a duel request through /duel (alias d), in one of three argument forms. A player name
 * alone opens a TypeGui so the challenger can pick a type. A name and a type create a DuelQuery
 * directly. A name, a type, -b and an amount create a betting DuelQuery, provided Vault, its
 * economy provider and the "enable betting" config flag are all present. Every form first checks
 * that the target is online, is not the sender and is not already in a duel; the first two forms
 * also reject an AFK target when Essentials is available.
 */
package github.notjacobdev.commands;

import static github.notjacobdev.util.ChatUtilities.noconsole;
import static github.notjacobdev.util.ChatUtilities.noperm;
import static github.notjacobdev.util.ChatUtilities.usage;
import static github.notjacobdev.util.CollectionUtil.addMutli;
import static github.notjacobdev.util.CollectionUtil.namesFromPlayerList;
import static github.notjacobdev.util.HandlerUtil.getPlayer;
import static github.notjacobdev.util.HandlerUtil.getTypeMap;
import static github.notjacobdev.util.HandlerUtil.getTypeString;
import static github.notjacobdev.util.HandlerUtil.textGet;

import github.notjacobdev.gui.TypeGui;
import github.notjacobdev.impl.EssHandler;
import github.notjacobdev.impl.VaultHandler;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.objects.DuelQuery;
import github.notjacobdev.util.ChatUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDuel extends NotCommand {

	public CmdDuel() {
		super("duel", "d");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			noconsole();
			return false;
		}
		Player p = (Player) sender;
		if (p.hasPermission("notduels.duel")) {
			if (args.length == 1) {
				if (Bukkit.getPlayer(args[0]) != null) {
					if (!Bukkit.getPlayer(args[0]).equals(p)) {
						// Reads as (Essentials present and target not AFK) or Essentials absent,
						// so the AFK check is skipped entirely when Essentials is not loaded.
						if (NotMain.getPlugin().checkEssentials() && !EssHandler.getEssentials().getUser(Bukkit.getPlayer(args[0])).isAfk() || !NotMain.getPlugin().checkEssentials()) {
							// requireNonNull throws a NullPointerException if the target has no
							// cached record, rather than treating the target as free.
							if (!Objects.requireNonNull(getPlayer(Bukkit.getPlayer(args[0]))).getInDuel()) {
								// The GUI is given both players. Choosing the duel type, and any
								// request that follows, is left to it.
								TypeGui gui = new TypeGui(p, Bukkit.getPlayer(args[0]));
								p.openInventory(gui.TypeUi());
							} else {
								p.sendMessage(textGet("PlayerInDuel"));
							}
						} else {
							p.sendMessage(ChatUtilities.cl("Player is afk!"));
						}
					} else {
						p.sendMessage(textGet("NoSelf"));
					}
				} else {
					p.sendMessage(textGet("InvalidPlayer"));
				}
			} else if (args.length == 2) {
				if (Bukkit.getPlayer(args[0]) != null) {
					if (!Bukkit.getPlayer(args[0]).equals(p)) {
						if (NotMain.getPlugin().checkEssentials() && !EssHandler.getEssentials().getUser(Bukkit.getPlayer(args[0])).isAfk() || !NotMain.getPlugin().checkEssentials()) {
							if (!Objects.requireNonNull(getPlayer(Bukkit.getPlayer(args[0]))).getInDuel()) {
								// getTypeString resolves the argument to a DuelType or null. The
								// same lookup is repeated when the query is built.
								if (getTypeString(args[1]) != null) {
									new DuelQuery(p, Bukkit.getPlayer(args[0]), getTypeString(args[1]));
								} else {
									p.sendMessage(textGet("InvalidDuelType"));
								}
							} else {
								p.sendMessage(textGet("PlayerInDuel"));
							}
						} else {
							p.sendMessage(ChatUtilities.cl("&cThat player is afk!"));
						}
					} else {
						p.sendMessage(textGet("NoSelf"));
					}
				} else {
					p.sendMessage(textGet("InvalidPlayer"));
				}
			} else if (args.length == 4) {
				if (args[2].equalsIgnoreCase("-b")) {
					if (NotMain.getPlugin().checkVault() && NotMain.getPlugin().checkVaultProvider()) {
						if (NotMain.getPlugin().getConfig().getBoolean("enable betting")) {
							if (Bukkit.getPlayer(args[0]) != null) {
								if (!Bukkit.getPlayer(args[0]).equals(p)) {
									if (!Objects.requireNonNull(getPlayer(Bukkit.getPlayer(args[0]))).getInDuel()) {
										if (getTypeString(args[1]) != null) {
											float bet;
											try {
												// An amount that cannot be parsed becomes NaN, so
												// the check below sends the usage message instead of
												// throwing.
												bet = Float.parseFloat(args[3]);
											} catch (NumberFormatException e) {
												bet = Float.NaN;
											}
											// NaN, infinite and negative amounts are rejected.
											// Zero passes this check.
											if (Float.isNaN(bet) || Float.isInfinite(bet) || bet < 0) {
												p.sendMessage(usage("/duel (player) (type) (-b) (bet)"));
											} else if (VaultHandler.getEconomy().getBalance(Bukkit.getPlayer(args[0])) > bet && VaultHandler.getEconomy().getBalance(p) > bet) {
												new DuelQuery(p, Bukkit.getPlayer(args[0]), getTypeString(args[1]), bet);
											} else {
												p.sendMessage(ChatUtilities.cl("&cA player does not have enough to bet on this duel!"));
											}
										} else {
											p.sendMessage(textGet("InvalidDuelType"));
										}
									} else {
										p.sendMessage(textGet("PlayerInDuel"));
									}
								} else {
									p.sendMessage(textGet("NoSelf"));
								}
							} else {
								p.sendMessage(textGet("InvalidPlayer"));
							}
						} else {
							p.sendMessage(ChatUtilities.cl("&cBetting is not enabled!"));
						}
					} else {
						p.sendMessage(ChatUtilities.cl("&cVault must be installed to enable betting! &8(Contact the developers of this server)"));
					}
				} else {
					p.sendMessage(usage("/duel (player) (type) (-b) (bet)"));
				}
			} else {
				p.sendMessage(usage("/duel (player) (type) (-b) (bet)"));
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
			options.addAll(namesFromPlayerList((List) Bukkit.getOnlinePlayers()));
		} else if (args.length == 2) {
			// The second argument completes to the names of all loaded duel types, in list order.
			for (int i = 0; i < getTypeMap().size(); i++) {
				options.add(getTypeMap().get(i).getName());
			}
		} else if (args.length == 3) {
			// The third position offers only the -b flag, and the fourth a fixed set of sample
			// amounts. These are hints, not limits on the bet.
			options = Collections.singletonList("-b");
		} else if (args.length == 4) {
			addMutli(options, "25.00", "50.00", "75.00", "100.00");
		} else {
			options = Collections.emptyList();
		}
		return options;
	}
}
