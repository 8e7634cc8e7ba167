/*
 * Runs one duel between two players in an arena. start saves each player's inventory, armor,
 * health, hunger, saturation, game mode and location into Last snapshots, resets and teleports
 * them, gives them the duel type's kit and links both caches to this instance. A per-tick
 * countdown shows 3-2-1 titles and then fires DuelStartEvent, while a once-per-second timer ends
 * the fight as a draw when it reaches zero. end and endLeave share the active flag, the timer and
 * the snapshots: they stop the timer at once, then 80 ticks later restore players, report the
 * result, fire DuelEndEvent, drop the instance from its type and return the arena to the pool.
 * start must run before either end method, because both read the snapshots it creates.
 */
package github.notjacobdev.objects;

import static github.notjacobdev.util.ChatUtilities.cl;

import github.notjacobdev.api.DuelEndEvent;
import github.notjacobdev.api.DuelStartEvent;
import github.notjacobdev.api.IDuelInstance;
import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.impl.TeleportHandler;
import github.notjacobdev.impl.TitleUtil;
import github.notjacobdev.impl.VaultHandler;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.NumUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DuelInstance extends NotObject implements IDuelInstance, AbstractJson {

    private final DuelArena arena;
    private final Player p1;
    private final Player p2;
    private boolean active = true;
    private Last previous1;
    private Last previous2;
    private final DuelType type;
    /**
     * Seconds of fighting left, decremented once per runTimer run; from 80 the 81st run, at tick
     * 1600 (80 seconds), ends the duel as a draw.
     */
    private int timer = 80;
    /**
     * Money staked on the duel; end moves it from loser to winner only when it is above zero.
     */
    private float bet = 0;

    /**
     * Registers this object as the arena's current instance before the type is assigned; bet stays
     * 0, so no money moves when the duel ends.
     */
    public DuelInstance(Player p1, Player p2, DuelArena arena, DuelType type) {
        this.p1 = p1;
        this.p2 = p2;
        this.arena = arena;
        arena.setCurrentInstance(this);
        this.type = type;
    }

    /**
     * Same as the other constructor, but with a stake that end pays out only when it is positive.
     */
    public DuelInstance(Player p1, Player p2, DuelArena arena, DuelType type, float bet) {
        this.p1 = p1;
        this.p2 = p2;
        this.arena = arena;
        arena.setCurrentInstance(this);
        this.type = type;
        this.bet = bet;
    }

    /**
     * Serializes this instance's fields through gson.
     */
    public String toJson() {
        return gson.toJson(this);
    }

    public DuelArena getArena() {
        return arena;
    }

    public Player getPlayer1() {
        return p1;
    }

    public Player getPlayer2() {
        return p2;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * Compares by reference, so it only matches the exact Player objects given to the constructor;
     * any other player yields null.
     */
    public Player getOther(Player p) {
        if (p == p1) {
            return p2;
        } else if (p == p2) {
            return p1;
        }
        return null;
    }

    /**
     * startDelay turns true only when the countdown below reaches zero; ticks is that countdown's
     * counter, starting at 60.
     */
    private boolean startDelay = false;
    private int ticks = 60;

    /**
     * Reports whether the pre-fight countdown has finished, not merely whether start was called.
     */
    public boolean started() {
        return startDelay;
    }


    public void start() {
        // Both players must have a cache; otherwise a NullPointerException is thrown before any
        // player state is touched or saved.
        PlayerCache c1 = Objects.requireNonNull(HandlerUtil.getPlayer(p1));
        PlayerCache c2 = Objects.requireNonNull(HandlerUtil.getPlayer(p2));
        // Snapshots are taken before anything is reset, so end and endLeave can put each player
        // back exactly as they were.
        this.previous1 = new Last(p1, p1.getInventory().getContents(), p1.getInventory().getArmorContents(), p1.getHealth(),
                p1.getFoodLevel(), p1.getGameMode(), p1.getLocation(), p1.getSaturation());
        this.previous2 = new Last(p2, p2.getInventory().getContents(), p2.getInventory().getArmorContents(), p2.getHealth(),
                p2.getFoodLevel(), p2.getGameMode(), p2.getLocation(), p2.getSaturation());

        // Both players go to full health, food level 20 and saturation 2.
        p1.setHealth(20);
        p1.setFoodLevel(20);
        p2.setHealth(20);
        p1.setSaturation(2);
        p2.setSaturation(2);
        p2.setSaturation(2);
        p2.setFoodLevel(20);

        // Players are moved to their arena spawns before the kit is given.
        TeleportHandler.Teleport(p1, arena.getSpawn1());
        TeleportHandler.Teleport(p2, arena.getSpawn2());

        type.give(p1);
        type.give(p2);

        // Marking the caches in-duel and pointing them at this instance lets other code find the
        // duel a player belongs to.
        c1.setInDuel(true);
        c1.setInstance(this);

        c2.setInDuel(true);
        c2.setInstance(this);

        // Registers with the duel type; removeInstance undoes this when the duel ends.
        this.type.addInstance(this);

        // The fight timer starts immediately, with no delay and a 20-tick period, so it also
        // counts down during the three-second countdown.
        runTimer.runTaskTimer(NotMain.getPlugin(), 0L, 20L);
        initMessages();
        // Runs every tick: at ticks 60 it shows "3" (tick 0), at 40 "2" (tick 20), at 20 "1" (tick
        // 40), and at 0 the start title (tick 60). Each titled branch also decrements ticks so it
        // fires only once, and the other ticks just count down.
        new BukkitRunnable() {
            public void run() {
                if (ticks == 60) {
                    ticks--;
                    TitleUtil.send(p1, cl("&63"), "", 1, 15, 1);
                    TitleUtil.send(p2, cl("&63"), "", 1, 15, 1);
                    p1.playSound(p1.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                    p2.playSound(p2.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                } else if (ticks == 40) {
                    ticks--;
                    TitleUtil.send(p1, cl("&c2"), "", 1, 15, 1);
                    TitleUtil.send(p2, cl("&c2"), "", 1, 15, 1);
                    p1.playSound(p1.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                    p2.playSound(p2.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                } else if (ticks == 20) {
                    ticks--;
                    TitleUtil.send(p1, cl("&41"), "", 1, 15, 1);
                    TitleUtil.send(p2, cl("&41"), "", 1, 15, 1);
                    p1.playSound(p1.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                    p2.playSound(p2.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                } else if (ticks > 0) {
                    ticks--;
                } else {
                    // $player in the subtitle is replaced with the opponent's name.
                    TitleUtil.send(p1, HandlerUtil.textGet("DuelStartTitle"), HandlerUtil.textGet("DuelStartSub").replace("$player", p2.getName()), 1, 10, 1);
                    TitleUtil.send(p2, HandlerUtil.textGet("DuelStartTitle"), HandlerUtil.textGet("DuelStartSub").replace("$player", p1.getName()), 1, 10, 1);
                    p1.playSound(p1.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, -2);
                    p2.playSound(p2.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, -2);
                    Bukkit.getServer().getPluginManager().callEvent(new DuelStartEvent(p1, p2, arena, type));
                    // The flag is set and the task cancels itself, so the start title and event
                    // happen once.
                    startDelay = true;
                    cancel();
                }
            }
        }.runTaskTimer(NotMain.getPlugin(), 0L, 1L);
    }

    /**
     * Clearing active and cancelling the timer right away keeps the timer from calling end again.
     * Restoration waits 80 ticks (4 seconds), and the result r is used later inside the delayed
     * task.
     */
    public void end(DuelResult r) {
        this.active = false;
        this.runTimer.cancel();
        PlayerCache c1 = Objects.requireNonNull(HandlerUtil.getPlayer(p1));
        PlayerCache c2 = Objects.requireNonNull(HandlerUtil.getPlayer(p2));
        c1.setInDuel(false);
        c2.setInDuel(false);
        new BukkitRunnable() {
            public void run() {
                // Every saved field is written back from the snapshots: location, inventory,
                // armor, hunger, saturation, game mode, then health.
                TeleportHandler.Teleport(p1, previous1.getLocation());
                TeleportHandler.Teleport(p2, previous2.getLocation());
                p1.getInventory().setContents(previous1.getInventory());
                p2.getInventory().setContents(previous2.getInventory());
                p1.getInventory().setArmorContents(previous1.getArmor());
                p2.getInventory().setArmorContents(previous2.getArmor());
                p1.setFoodLevel(previous1.getHunger());
                p2.setFoodLevel(previous2.getHunger());
                p1.setSaturation(previous1.getSaturation());
                p2.setSaturation(previous2.getSaturation());
                p1.setGameMode(previous1.getGamemode());
                p2.setGameMode(previous2.getGamemode());
                p1.setHealth(previous1.getHealth());
                p2.setHealth(previous2.getHealth());

                c1.removeQueue();
                c2.removeQueue();

                c1.setLastResult(r);
                c2.setLastResult(r);
                // Money moves only when the bet is positive, there is a winner and both vault
                // checks pass; with a bet of 50, the loser is charged 50 and the winner gets 50.
                if (bet > 0 && r.getWinner() != null && NotMain.getPlugin().checkVault() && NotMain.getPlugin().checkVaultProvider()) {
                    VaultHandler.getEconomy().withdrawPlayer(r.getLoser(), bet);
                    VaultHandler.getEconomy().depositPlayer(r.getWinner(), bet);
                    r.getWinner().sendMessage(cl("&2You won $" + bet + "!"));
                    r.getLoser().sendMessage(cl("&cYou lost $" + bet + "..."));
                }

                // A null winner means a draw, and both players then get the draw message instead.
                if (r.getWinner() != null) {
                    r.getWinner().sendMessage(cl("&6----------------------"));
                    r.getWinner().sendMessage(cl("&bVictory!"));
                    r.getWinner().sendMessage(cl("&8Winner: &a" + r.getWinner().getName() + " &8Loser: &c" + r.getLoser().getName()));
                    r.getWinner().sendMessage(cl("&6----------------------"));
                    r.getLoser().sendMessage(cl("&6----------------------"));
                    r.getLoser().sendMessage(cl("&cLoser!"));
                    r.getLoser().sendMessage(cl("&8Winner: &a" + r.getWinner().getName() + " &8Loser: &c" + r.getLoser().getName()));
                    r.getLoser().sendMessage(cl("&6----------------------"));


                    // Builds a clickable summary: clicking the winner's name runs the command with
                    // argument 2, clicking the loser's name runs it with argument 1. co1 is sent
                    // before and after as a separator.
                    var co1 = new TextComponent("------------------------");
                    var co2 = new TextComponent("View inventories -> ");
                    var co3 = new TextComponent("Winner: ");
                    var co4 = new TextComponent(r.getWinner().getName());
                    var co5 = new TextComponent(" Loser: ");
                    var co6 = new TextComponent(r.getLoser().getName());

                    co1.setColor(ChatColor.GOLD);
                    co2.setColor(ChatColor.GOLD);
                    co3.setColor(ChatColor.DARK_GRAY);
                    co4.setColor(ChatColor.GREEN);
                    co5.setColor(ChatColor.DARK_GRAY);
                    co6.setColor(ChatColor.RED);

                    co4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/viewinvbasecomponent 2"));
                    co6.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/viewinvbasecomponent 1"));

                    r.getWinner().spigot().sendMessage(co1);
                    r.getWinner().spigot().sendMessage(new BaseComponent[]{co2, co3, co4, co5, co6});
                    r.getWinner().spigot().sendMessage(co1);
                    r.getLoser().spigot().sendMessage(co1);
                    r.getLoser().spigot().sendMessage(new BaseComponent[]{co2, co3, co4, co5, co6});
                    r.getLoser().spigot().sendMessage(co1);

                } else {
                    p1.sendMessage(cl("&6----------------------"));
                    p1.sendMessage(cl("&eDraw!"));
                    p1.sendMessage(cl("&6----------------------"));
                    p2.sendMessage(cl("&6----------------------"));
                    p2.sendMessage(cl("&eDraw!"));
                    p2.sendMessage(cl("&6----------------------"));
                }

                // The end event fires after the messages are sent, then the instance leaves its
                // type's list and the win counts are updated.
                callEnd(r);
                removeInstance();
                if(r.getWinner() != null) {
                    HandlerUtil.getPlayer(r.getWinner()).addWin();
                    HandlerUtil.getPlayer(r.getLoser()).subWin();
                }

                // A failure while returning the arena is printed, not rethrown; everything before
                // it in this task has already run.
                try {
                    HandlerUtil.getPool().returnobj(arena);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.runTaskLater(NotMain.getPlugin(), 80L);
    }

    /**
     * c2 is the cache of the player who left, and c1 is the opponent, found through getOtherCache.
     * The leaver's snapshot is restored immediately; the opponent's waits for the 80-tick task.
     */
    public void endLeave(DuelResult r, PlayerCache c2) {
        this.active = false;
        this.runTimer.cancel();
        PlayerCache c1 = HandlerUtil.getPlayer(this.getOtherCache(c2));
        Objects.requireNonNull(c1).setInDuel(false);
        c2.setInDuel(false);
        // Picks the leaver's snapshot by comparing each snapshot's owner with c2's player.
        if(this.previous1.getOwner().equals(c2.getPlayer()))
            this.previous1.returnStuff();
        else
            this.previous2.returnStuff();
        new BukkitRunnable() {
            public void run() {
                // Picks the remaining player's snapshot the same way, by owner, before restoring
                // it.
                if(previous1.getOwner().equals(c1.getPlayer()))
                    previous1.returnStuff();
                else
                    previous2.returnStuff();

                c1.removeQueue();
                c2.removeQueue();

                c1.setLastResult(r);
                c2.setLastResult(r);

                // Only the winner, or the remaining player in a draw, gets messages here.
                if (r.getWinner() != null) {
                    r.getWinner().sendMessage(cl("&6----------------------"));
                    r.getWinner().sendMessage(cl("&bVictory!"));
                    r.getWinner().sendMessage(cl("&8Winner: &a" + r.getWinner().getName() + " &8Loser: &c" + r.getLoser().getName()));
                    r.getWinner().sendMessage(cl("&6----------------------"));

                    var co1 = new TextComponent("------------------------");
                    var co2 = new TextComponent("View inventories -> ");
                    var co3 = new TextComponent("Winner: ");
                    var co4 = new TextComponent(r.getWinner().getName());
                    var co5 = new TextComponent(" Loser: ");
                    var co6 = new TextComponent(r.getLoser().getName());

                    co1.setColor(ChatColor.GOLD);
                    co2.setColor(ChatColor.GOLD);
                    co3.setColor(ChatColor.DARK_GRAY);
                    co4.setColor(ChatColor.GREEN);
                    co5.setColor(ChatColor.DARK_GRAY);
                    co6.setColor(ChatColor.RED);

                    co4.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/viewinvbasecomponent 2"));
                    co6.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/viewinvbasecomponent 1"));

                    r.getWinner().spigot().sendMessage(co1);
                    r.getWinner().spigot().sendMessage(new BaseComponent[]{co2, co3, co4, co5, co6});
                    r.getWinner().spigot().sendMessage(co1);

                } else {
                    c1.getPlayer().sendMessage(cl("&6----------------------"));
                    c1.getPlayer().sendMessage(cl("&eDraw!"));
                    c1.getPlayer().sendMessage(cl("&6----------------------"));
                }

                callEnd(r);
                removeInstance();
                if(r.getWinner() != null) {
                    // Whenever r has a winner, the remaining player c1 is credited with addWin and
                    // the leaver c2 gets subWin.
                    c1.addWin();
                    c2.subWin();
                }

                try {
                    HandlerUtil.getPool().returnobj(arena);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.runTaskLater(NotMain.getPlugin(), 80L);
    }

    public DuelType getType() {
        return type;
    }

    /**
     * Fires DuelEndEvent with winner, loser, this instance, arena, type, the result and its draw
     * enum; winner and loser are null when the result has none.
     */
    public void callEnd(DuelResult r) {
        Bukkit.getServer().getPluginManager().callEvent(new DuelEndEvent(r.getWinner(), r.getLoser(), this, arena, type, r, r.getEnumDraw()));
    }

    /**
     * Removes this duel from its type's instance collection, the reverse of start's addInstance.
     */
    public void removeInstance() {
        this.type.getInstances().remove(this);
    }

    // Counts down the duel time once per second and ends the duel as a draw when it runs out
    BukkitRunnable runTimer = new BukkitRunnable() {
        // end cancels this task, so the draw branch runs once; the draw result records both
        // inventories and health at that moment.
        public void run() {
            if (timer > 0)
                timer--;
            else
                end(new DuelResult(false, EnumDuelResult.DRAW, p1.getInventory(), p2.getInventory(), p1.getHealth(), p2.getHealth()));
        }
    };

    /**
     * Sends each player a summary of the opponent's ping, win/loss ratio and the arena, and logs
     * the pairing to the console.
     */
    public void initMessages() {
        double p1ping = 0;
        double p2ping = 0;
        // Read the ping field from each player's server handle via reflection
        try {
            // Ping is read through reflection: getHandle on the player object, then the handle's
            // declared ping field. Any failure prints the stack trace and leaves that player's
            // ping at 0.
            Method getHandle1 = p1.getClass().getDeclaredMethod("getHandle");
            Method getHandle2 = p2.getClass().getDeclaredMethod("getHandle");
            getHandle1.setAccessible(true);
            getHandle2.setAccessible(true);

            Object p1EPlayer = getHandle1.invoke(p1);
            Object p2EPlayer = getHandle2.invoke(p2);

            // getDeclaredField searches only the handle's own class, not its superclasses;
            // getDouble also accepts an int field by widening it.
            Field ping1 = p1EPlayer.getClass().getDeclaredField("ping");
            Field ping2 = p2EPlayer.getClass().getDeclaredField("ping");
            ping1.setAccessible(true);
            ping2.setAccessible(true);
            p1ping = ping1.getDouble(p1EPlayer);
            p2ping = ping2.getDouble(p2EPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Win/loss comes from NumUtil, and each player must have a cache.
        double p1wl = NumUtil.calculateWl(Objects.requireNonNull(HandlerUtil.getPlayer(p1)));
        double p2wl = NumUtil.calculateWl(Objects.requireNonNull(HandlerUtil.getPlayer(p2)));

        p1.sendMessage(cl("&6------------------------\n&6Your Opponent: &b" + p2.getName() + "\n&6Their ping: &b" + p2ping + "\n&6Their win/loss: &b" + p2wl + "\n&6Arena: &b" + arena.getName() + "\n&6-----------------------"));
        p2.sendMessage(cl("&6------------------------\n&6Your Opponent: &b" + p1.getName() + "\n&6Their ping: &b" + p1ping + "\n&6Their win/loss: &b" + p1wl + "\n&6Arena: &b" + arena.getName() + "\n&6-----------------------"));
        ChatUtilities.print("&c[NotDuels] &fDuel started | Players: " + p1.getName() + ", " + p2.getName() + " | Their pings: " + p1ping + ", " + p2ping + " | Arena: " + arena.getName());
    }

    @Deprecated
    private double calculateWl(PlayerCache pc) {
        // Divides wins by losses, or returns the raw wins when there are no losses: 6 wins and 3
        // losses give 2.0, while 4 wins and 0 losses give 4.0.
        return pc.getLosses() > 0 ? (double) pc.getWins() / pc.getLosses() : pc.getWins();
    }

    /**
     * Compares with equals against p1 only, so any player other than p1, including one not in the
     * duel, yields p1.
     */
    private Player getOtherCache(PlayerCache pc) {
        if (pc.getPlayer().equals(p1)) {
            return p2;
        } else {
            return p1;
        }
    }
}
