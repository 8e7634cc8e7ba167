/*
 * Static chat helpers that translate ampersand colour codes, look up configurable messages from
 * the plugin's text handler, and write to the console.
 */
package github.notjacobdev.util;

import com.google.common.base.Strings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public final class ChatUtilities {
    private ChatUtilities() {
        throw new UnsupportedOperationException();
    }

    public static String cl(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * The syntax appears only if the Usage text contains the $syntax placeholder.
     */
    public static String usage(String syntax) {
        return HandlerUtil.textGet("Usage").replace("$syntax", syntax);
    }

    public static String noperm() {
        return HandlerUtil.textGet("NoPermission");
    }

    /**
     * Sends the message to the server console, not to whoever ran the command.
     */
    public static void noconsole() {
        Bukkit.getServer().getConsoleSender().sendMessage(HandlerUtil.textGet("NoConsole"));
    }

    public static void print(String msg) {
        Bukkit.getConsoleSender().sendMessage(cl(msg));
    }

    public static String getDashes(int howmany, String color) {
        // Colours each dash separately: five dashes with colour "&7" give the translated "&7-"
        // repeated five times.
        return Strings.repeat(cl(color + "-"), howmany);
    }
}
