package github.notjacobdev.objects;

import github.notjacobdev.api.DuelRequestEvent;
import github.notjacobdev.api.IDuelQuery;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Represents a Duel Request
 *
 */
public class DuelQuery extends NotObject implements IDuelQuery, AbstractJson {

	/**
	 * send is the requester and ask the receiver; every command link below carries the sender's
	 * name, which is what /daccept and /ddeny are given to identify this request.
	 */
	private final Player send;
	private final Player ask;
	private final DuelType type;
	/**
	 * Zero means no bet: accept() uses the no-bet DuelInstance constructor only when bet is
	 * exactly 0.
	 */
	private float bet = 0;

	private final ObjectPool<DuelArena> arenaPool = HandlerUtil.getPool();

	/**
	 * Create a new Request [NO BET]
	 *
	 * @param send the player who sent the request
	 * @param ask the player who recieved the request
	 * @param type the type object that the duel object is requesting
	 */
	public DuelQuery(Player send, Player ask, DuelType type) {
		// Constructing has side effects. Both players are messaged, the query is registered with
		// the receiver and the global query map, and then a DuelRequestEvent is fired.
		// Registration comes before the event, so listeners get a query that is already
		// registered.
		this.send = send;
		this.ask = ask;
		this.type = type;
		BaseComponent comp1 = new TextComponent("[DUELS] ");
		BaseComponent comp2 = new TextComponent(send.getName() + " ");
		BaseComponent comp3 = new TextComponent("sent you a duel request!");
		BaseComponent comp4 = new TextComponent(" [ACCEPT] ");
		BaseComponent comp5 = new TextComponent("[DECLINE]");
		comp1.setColor(ChatColor.GOLD);
		comp2.setColor(ChatColor.AQUA);
		comp3.setColor(ChatColor.GOLD);
		comp4.setColor(ChatColor.GREEN);
		comp5.setColor(ChatColor.RED);
		// Clicking the sender's name runs /dstats for that player.
		comp2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dstats " + send.getName()));
		comp4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/daccept " + send.getName()));
		comp5.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ddeny " + send.getName()));
		ask.spigot().sendMessage(comp1, comp2, comp3, comp4, comp5//asks for request [ACCEPT] [DECLINE]
		);
		send.sendMessage(ChatUtilities.cl("&6[DUELS] Sent &b" + ask.getName() + " &6a duel request!"));
		HandlerUtil.getPlayer(ask).addQuery(this);
		HandlerUtil.getQueryMap().add(this);
		DuelRequestEvent event = new DuelRequestEvent(HandlerUtil.getPlayer(send), HandlerUtil.getPlayer(ask), type, this);
		Bukkit.getServer().getPluginManager().callEvent(event);
	}
	/**
	 * Create a new request [BET]
	 *
	 * @param send the player who sent the request
	 * @param ask the player who recieved the request
	 * @param type the type object that the duel object is requesting
	 * @param bet the bet amount (float) of the request
	 */
	public DuelQuery(Player send, Player ask, DuelType type, float bet) {
		this.send = send;
		this.ask = ask;
		this.type = type;
		this.bet = bet;
		BaseComponent comp1 = new TextComponent("[DUELS] ");
		BaseComponent comp2 = new TextComponent(send.getName() + " ");
		BaseComponent comp3 = new TextComponent("sent you a duel request!");
		// The bet is shown as the raw float, e.g. a bet of 50 reads " Bet: 50.0".
		BaseComponent comp4 = new TextComponent(" Bet: " + bet);
		BaseComponent comp5 = new TextComponent(" [ACCEPT] ");
		BaseComponent comp6 = new TextComponent("[DECLINE]");
		comp1.setColor(ChatColor.GOLD);
		comp2.setColor(ChatColor.AQUA);
		comp3.setColor(ChatColor.GOLD);
		comp4.setColor(ChatColor.DARK_GRAY);
		comp5.setColor(ChatColor.GREEN);
		comp6.setColor(ChatColor.RED);
		comp2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dstats " + send.getName()));
		comp5.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/daccept " + send.getName()));
		comp6.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ddeny " + send.getName()));
		ask.spigot().sendMessage(comp1, comp2, comp3, comp4, comp5, comp6);
		send.sendMessage(ChatUtilities.cl("&6[DUELS] Sent &b" + ask.getName() + " &6a duel request!"));
		HandlerUtil.getPlayer(ask).addQuery(this);
		HandlerUtil.getQueryMap().add(this);
		DuelRequestEvent event = new DuelRequestEvent(HandlerUtil.getPlayer(send), HandlerUtil.getPlayer(ask), type, this);
		Bukkit.getServer().getPluginManager().callEvent(event);
	}

	/**
	 * Converts this reqest into json
	 */
	@Override
	public String toJson(){
		return gson.toJson(this);
	}

	/**
	 * Returns the player that sent the request
	 * @return the Player that sent the request
	 */
	@Override
	public Player getSender() {
		return send;
	}

	/**
	 * returns the player who recieved the request
	 * @return the player that recieved the request
	 */
	@Override
	public Player getReciever() {
		return ask;
	}

	/**
	 * Called by the player who recieved the request, when they accept the request
	 * 	- DANGEROUS: DO NOT CALL FROM YOUR PLUGIN UNLESS YOU KNOW WHAT YOU'RE DOING
	 */
	@Override
	public void accept() {
		// Availability is checked first because request() returns null when no arena is free.
		if(arenaPool.getAvailable().size() > 0) {
			send.sendMessage(ChatUtilities.cl("&6[DUELS] &b" + ask.getName() + " &6accepted your request! Starting duel!"));
			ask.sendMessage(ChatUtilities.cl("&6[DUELS] Accepted! Starting duel!"));
			// Each branch calls arenaPool.request() once, so exactly one arena is taken per
			// accepted duel.
			if(bet == 0) new DuelInstance(send, ask, arenaPool.request(), type).start();
			else new DuelInstance(send, ask, arenaPool.request(), type, bet).start();
			HandlerUtil.getPlayer(ask).removeFromQueries(this);
		}else {
			send.sendMessage(ChatUtilities.cl("&cCould not start duel with &e"+ask.getName()+"; &cno available arenas"));
			ask.sendMessage(ChatUtilities.cl("&cCould not start duel with &e"+send.getName()+"; &cno available arenas"));
		}
		// Runs on both branches, so the query leaves the global map even when no arena was free.
		HandlerUtil.getQueryMap().remove(this);
	}

	/**
	 * Called by the player who recieved the request, when they deny the request
	 */
	@Override
	public void deny() {
		send.sendMessage(ChatUtilities.cl("&6[DUELS] &b" + ask.getName() + " &6denied your duel request"));
		ask.sendMessage(ChatUtilities.cl("&6[DUELS] Request denied"));
		// Removal from the receiver's list and from the query map happen together here and in
		// cancel().
		HandlerUtil.getPlayer(ask).removeFromQueries(this);
		HandlerUtil.getQueryMap().remove(this);
	}

	/**
	 * Cancels the duel request, both players get notified
	 */
	public void cancel(){
		send.sendMessage(ChatUtilities.cl("&6[DUELS] Query to "+ask.getName()+" was cancelled externally"));
		ask.sendMessage(ChatUtilities.cl("&6[DUELS] Request from "+send.getName()+" was cancelled externally"));
		HandlerUtil.getPlayer(ask).removeFromQueries(this);
		HandlerUtil.getQueryMap().remove(this);
	}
}
