/*
 * Shows a clickable help menu that leads to plain-text command summaries. With no arguments it
 * offers Admin and User entries. Clicking one runs /dhelp admin or /dhelp user, and their entries
 * in turn run /dhelp with a topic such as adminarena or userqueue. Each menu is framed by the
 * shared line component, and each topic page is one colour-coded string translated through cl.
 * Unknown arguments get an error line, and tab completion lists every recognised argument.
 */
package github.notjacobdev.commands;

import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDhelp extends NotCommand {

    public CmdDhelp() {
        super("dhelp");
    }


    //Styling
    private BaseComponent line = new TextComponent("------------------------");
    /**
     * The line and help components are fields shared by every execution of this command. help is
     * sent in front of each clickable entry to label its row.
     */
    private BaseComponent help = new TextComponent("Help: ");

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            ChatUtilities.noconsole();
            return false;
        }
        // The colour is applied here rather than at construction, so both shared components are
        // set to gold on every run before any menu is sent.
        line.setColor(ChatColor.GOLD);
        help.setColor(ChatColor.GOLD);

        Player p = (Player) sender;
        if (p.hasPermission("notduels.help")) {
            // This dash string frames the text topic pages, which are sent as translated strings
            // rather than components.
            String lline = "-----------------------";
            if (args.length == 0) {
                // The entries are built fresh on each call, and only their text and click target
                // differ between menus.
                BaseComponent h1 = new TextComponent(" Admin");
                BaseComponent h2 = new TextComponent(" User");
                h1.setColor(ChatColor.AQUA);
                h2.setColor(ChatColor.AQUA);

                // RUN_COMMAND makes the client run the sub-command as if typed when the entry is
                // clicked, so the permission check above runs again for the submenu.
                h1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp admin"));
                h2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp user"));
                p.spigot().sendMessage(line);
                // The two components are sent as one chat line, so the row reads "Help: " followed
                // by " Admin".
                p.spigot().sendMessage(help,h1);
                p.spigot().sendMessage(help,h2);
                p.spigot().sendMessage(line);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("admin")) {
                BaseComponent h1 = new TextComponent(" Arena");
                BaseComponent h2 = new TextComponent(" Type");
                BaseComponent h3 = new TextComponent(" Stats");
                h1.setColor(ChatColor.AQUA);
                h2.setColor(ChatColor.AQUA);
                h3.setColor(ChatColor.AQUA);

                h1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp adminarena"));
                h2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp admintype"));
                h3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp adminstats"));
                p.spigot().sendMessage(line);
                p.spigot().sendMessage(help,h1);
                p.spigot().sendMessage(help,h2);
                p.spigot().sendMessage(help,h3);
                p.spigot().sendMessage(line);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("user")) {
                BaseComponent h1 = new TextComponent(" Duel");
                BaseComponent h2 = new TextComponent(" Queue");
                BaseComponent h3 = new TextComponent(" Stats");
                h1.setColor(ChatColor.AQUA);
                h2.setColor(ChatColor.AQUA);
                h3.setColor(ChatColor.AQUA);

                h1.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp userduel"));
                h2.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp userqueue"));
                h3.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,"/dhelp userstats"));
                p.spigot().sendMessage(line);
                p.spigot().sendMessage(help,h1);
                p.spigot().sendMessage(help,h2);
                p.spigot().sendMessage(help,h3);
                p.spigot().sendMessage(line);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("adminarena")) {
                // The whole page goes out as one multi-line string. The & codes switch colour
                // inside it: gold for command syntax and aqua for descriptions.
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "/setarena (name): &b sets an arena to the 2 corners currently selected, requires 2 spawns be set after\n" +
                        "&6/darenas: &bLists registered arenas\n" +
                        "&6/rmarena (name): &bDeletes arena matching that name\n" +
                        "&6/arenatp (name): &bTeleports you to the matching arena\n" +
                        "&6/dtool: &bTool for setting arena corners\n" +
                        "&6/stool: &bTool for settings arena spawns\n" +
                        "&6/setspawn (arena) (1-2): &bSets spawns for specified arena&6" + lline));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("admintype")) {
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "&6/settype (name): &bSets a new duel type to your current inventory, sets icon to item in your hand\n" +
                        "&6/rmtype (name): &bDeletes type matching that name\n" +
                        "&6/dtypes: &bLists all registered duel types\n" +
                        "&6/gettype (name): &bGets the type inventory for the matching type\n" +
                        "&6" + lline));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("userduel")) {
                // The user duel page lists the duel, accept, deny and leave commands, and warns
                // that leaving a duel counts as a loss.
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "/duel (user): &bOpens duel UI for specified user\n" +
                        "&6/duel (user) (type): &bDuels specified user with specified duel type\n" +
                        "&6/daccept (user): &bAccepts duel request from that user if you have one\n" +
                        "&6/ddeny (user): &bDenies duel request from that user if you have one\n" +
                        "&6/dleave: &bLeaves duel if you are in one (counts as a loss!)\n" +
                        "&6" + lline));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("userqueue")) {
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "&6/duelqueue: &bOpens the queue gui\n" +
                        "&6/duelqueue (type): &bJoin the queue for the specified type\n" +
                        "&6/leavequeue: &bLeaves the queue that you are in\n" +
                        "&6" + lline));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("userstats")) {
                // The stats page describes a single command between the two dash lines.
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "&6/dstats (player): &bView stats for that player" +
                        "&6" + lline));
            } else if (args.length == 1 && args[0].equalsIgnoreCase("adminstats")) {
                p.sendMessage(ChatUtilities.cl("&6" + lline + "\n" +
                        "&6/resetstats (player): &bResets the stats of the specified player!" +
                        "&6" + lline));
            } else {
                // Any argument not matched above ends here, and so do two or more arguments.
                p.sendMessage(ChatUtilities.cl("&c/dhelp error!"));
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
            // Both menu names and all six topic pages are suggested, so a topic can be opened
            // directly without clicking through a menu.
            CollectionUtil.addMutli(options, "user","admin","adminarena","admintype","userduel","userqueue","userstats", "adminstats");
        } else {
            options = Collections.emptyList();
        }

        return options;
    }

}
