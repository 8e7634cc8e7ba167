/*
 * Reports the update-check result stored on the plugin, either as a formatted summary or, with
 * "-v", as one verbose line of raw values. Console senders skip the permission check and get the
 * text printed through ChatUtilities. Players need the checkversion permission. Any other argument
 * shape gets the usage line.
 */
package github.notjacobdev.commands;

import github.notjacobdev.main.NotMain;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.UpdateChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdCheckversion extends NotCommand {
    public CmdCheckversion() {
        super("checkversion", "cv");
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No arguments selects the short summary; exactly one "-v", in any letter case, selects
        // the verbose line.
        if (args.length == 0) {
            if (!(sender instanceof Player)) {
                // Console output bypasses the permission check entirely.
                ChatUtilities.print(ChatUtilities.cl(getString()));
            }
            else if (sender.hasPermission("notduels.checkversion")) {
                sender.sendMessage(ChatUtilities.cl(getString()));
            } else {
                sender.sendMessage(ChatUtilities.noperm());
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("-v")) {
            if (!(sender instanceof Player)) {
                ChatUtilities.print(ChatUtilities.cl(getStringVerbose()));
            }
            else if (sender.hasPermission("notduels.checkversion")) {
                sender.sendMessage(ChatUtilities.cl(getStringVerbose()));
            } else {
                sender.sendMessage(ChatUtilities.noperm());
            }
        } else {
            // Both console and player senders reach this usage branch, and it runs no permission
            // check.
            sender.sendMessage(ChatUtilities.usage("/checkversion (-v)"));
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> options = new ArrayList<>();

        if  (args.length == 1) {
            options = Collections.singletonList("-v");
        } else {
            options =  Collections.emptyList();
        }

        return options;
    }

    /**
     * Picks text from the stored update reason. NEW_UPDATE gives a dashed block with the running
     * version, the Spigot version and the download page. UP_TO_DATE gives a one-line notice. Any
     * other reason gives an error line that names it. The returned text still holds & codes, which
     * callers translate with cl.
     */
    public String getString() {
        if (NotMain.getPlugin().getUpdateReason() == UpdateChecker.UpdateReason.NEW_UPDATE)  {
            return ChatUtilities.getDashes(22, "&6") + "\n" +
                    "&8[NotDuels] &b&lThere are updates available!" + "\n" +
                    "&r&6Your version: &b" + NotMain.getPlugin().getDescription().getVersion() + "\n" +
                    "&6Latest version: &b" + NotMain.getPlugin().getSpigotVersion() + "\n" +
                    "&bUpdate at: https://www.spigotmc.org/resources/notduels.75079/ &7(click)" + "\n" +
                    ChatUtilities.getDashes(22, "&6");
        } else if (NotMain.getPlugin().getUpdateReason() == UpdateChecker.UpdateReason.UP_TO_DATE) {
            return "&6NotDuels is up to date!";
        } else {
            return "&cUpdate Checker error! &7UPDATE_REASON: &l" + NotMain.getPlugin().getUpdateReason();
        }
    }

    /**
     * Always includes the reason and both versions, whatever the reason is, so the raw values can
     * be seen even when the summary shows the error branch.
     */
    public String getStringVerbose() {
        return "&7Verbose >> &6[NotDuels] UPDATE_REASON: &b" + NotMain.getPlugin().getUpdateReason() +
                " &7| &6CURRENT_VERSION: &b" + NotMain.getPlugin().getDescription().getVersion() +
                " &7| &6SPIGOT_VERSION: &b" + NotMain.getPlugin().getSpigotVersion();
    }
}
