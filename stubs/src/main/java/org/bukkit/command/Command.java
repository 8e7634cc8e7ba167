/* Stand-in for the Bukkit API's org.bukkit.command.Command. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private final List<String> aliases;

    /**
     * Drops description and usageMessage, which Bukkit's Command keeps for getDescription and
     * getUsage.
     */
    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException;

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
