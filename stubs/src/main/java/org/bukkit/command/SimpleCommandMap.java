/* Stand-in for the Bukkit API's org.bukkit.command.SimpleCommandMap: commands by name, alias and "prefix:name". */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase(Locale.ROOT) + ":";
        knownCommands.put(prefix + command.getName().toLowerCase(Locale.ROOT), command);
        boolean registered = knownCommands.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
        for (String alias : command.getAliases()) {
            knownCommands.put(prefix + alias.toLowerCase(Locale.ROOT), command);
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
        }
        return registered;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        String label = parts[0].toLowerCase(Locale.ROOT);
        Command command = knownCommands.get(label);
        if (command == null) {
            // Bukkit's dispatch returns false silently; here the stub itself sends the
            // unknown-command text.
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            // Bukkit's throws this CommandException on; this stub prints it and tells the sender
            // instead.
            new CommandException("Unhandled exception executing '" + commandLine + "'", e).printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    private static class CommandException extends RuntimeException {
        CommandException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
