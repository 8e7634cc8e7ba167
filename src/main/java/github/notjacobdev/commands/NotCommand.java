package github.notjacobdev.commands;

import github.notjacobdev.main.NotMain;

import java.util.Arrays;

import org.bukkit.command.Command;

/**
 * Base of every NotDuels command.<br>
 * The constructor lists the command in {@link NotMain#commandmap}, which NotMain then registers with the server.
 */
public abstract class NotCommand extends Command {

    /**
     * @param name the command's name
     * @param aliases the command's other names
     */
    protected NotCommand(String name, String... aliases) {
        super(name, "", "/" + name, Arrays.asList(aliases));
        NotMain.getPlugin().commandmap.add(this);
    }
}
