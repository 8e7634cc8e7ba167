/*
 * Plugin entry point that wires the duel plugin together on enable. It loads files and config,
 * rejects unsupported servers, and instantiates listeners and commands found by classpath
 * scanning. It then registers commands and placeholders, caches online players, hooks optional
 * economy and Essentials support, selects the server-specific teleport and title implementations
 * and starts an asynchronous update check. Other classes reach this state through the static
 * getPlugin, which is set only once onEnable begins, and through getters for the handlers, version
 * handler and update results.
 */
package github.notjacobdev.main;

import com.google.common.base.Strings;

import github.notjacobdev.api.NotDuels;
import github.notjacobdev.commands.NotCommand;
import github.notjacobdev.enums.SupportedApiVersion;
import github.notjacobdev.enums.SupportedServerVersion;
import github.notjacobdev.enums.YamlVersion;
import github.notjacobdev.events.ListenerHandler;
import github.notjacobdev.handlers.ArenaHandler;
import github.notjacobdev.handlers.FileHandler;
import github.notjacobdev.handlers.HandlerInstances;
import github.notjacobdev.handlers.HandlerType;
import github.notjacobdev.handlers.ServerVersionHandler;
import github.notjacobdev.handlers.Text;
import github.notjacobdev.handlers.TypeHandler;
import github.notjacobdev.impl.EssHandler;
import github.notjacobdev.impl.PlaceholderAPI;
import github.notjacobdev.impl.VaultHandler;
import github.notjacobdev.objects.PlayerCache;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.UpdateChecker;
import github.notjacobdev.util.YamlUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.reflections.Reflections;
import org.reflections.scanners.Scanner;

/**
 * {@link JavaPlugin} class.
 * @see {@link #onEnable()}
 * @see {@link #onLoad()}
 */
public class NotMain extends JavaPlugin {
	
	/**
	 * Set at the start of onEnable; getPlugin returns null before that.
	 */
	private static NotMain plugin;
	private HandlerInstances handlers = new HandlerInstances();
	public ArrayList<NotCommand> commandmap = new ArrayList<>();
	private YamlVersion fileVersion = YamlVersion.SERIAL;
	private boolean isOutdated = false;
	/**
	 * Starts as this plugin's own version and is replaced by the newest published version when the
	 * update check completes.
	 */
	private String SpigotVersion = getDescription().getVersion();
	/**
	 * Null until the asynchronous update check completes, so the update_status placeholder shows
	 * null early on.
	 */
	private UpdateChecker.UpdateReason updateReason;
	private ServerVersionHandler versionHandler = new ServerVersionHandler();
	/**
	 * A relative path, so it resolves against the server's working directory.
	 */
	private File configFile = new File("plugins/NotDuels/config.yml");
	/**
	 * Loaded when the instance is built, before onEnable creates the file; defaults are merged in
	 * later by onEnable.
	 */
	private YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

	@Override
	public void onEnable() {
		// Assigned first because code run later in this method, such as the VaultHandler static
		// initializer, calls getPlugin.
		plugin = this;
		((FileHandler) handlers.fromEnum(HandlerType.File)).load();

		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// copyDefaults fills in only keys that are missing, so saving keeps values already set
		// while adding new options to the file.
		config.addDefault("enable betting", true);
		config.addDefault("legacy api checking", false);
		config.options().copyDefaults(true);
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The legacy API check runs only when enabled in config; disabling returns early so
		// nothing else is loaded.
		if ((config.getBoolean("legacy api checking") && !checkSupportedApi())) {
			ChatUtilities.print(ChatUtilities
					.cl("&e" + Strings.repeat("-", 22)
							+ "&e[NotDuels] Detected that the server is running on a legacy api version! This is not supported currently (see plugin.yml)"
							+ Strings.repeat("-", 22)));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		if (!checkSpigot()) {
			ChatUtilities.print(ChatUtilities
					.cl("&e" + Strings.repeat("-", 22)
							+ "&e[NotDuels] Detected that the server is running on a build without bukkit! (or a build that does not have org.spigotmc packages)\nThis version is prehistoric, and is not supported by NotDuels. Go to papermc.io to download some up to date server software!"
							+ "&1" + Strings.repeat("-", 22)));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		YamlUtil.updateArena(); 

		instanceListeners();
		((TypeHandler) handlers.fromEnum(HandlerType.Type)).load();
		((ArenaHandler) handlers.fromEnum(HandlerType.Arena)).load();
		((Text) handlers.fromEnum(HandlerType.Text)).setup();

		instanceCommands();

		if (checkPlaceholderApi()) {
			PlaceholderAPI api = new PlaceholderAPI();
			api.register();
		}

		// Must follow instanceCommands, because it registers only what commandmap holds at this
		// point.
		registerCommands();

		// Creates caches for players already online when the plugin enables, for example after a
		// reload.
		loadUnloaded();

		// With Vault but no economy registration a warning is printed; only when both exist does
		// constructing VaultHandler run its static initializer, which schedules the provider
		// lookup.
		if (checkVault() && !checkVaultProvider()) {
			ChatUtilities.print(
					"Vault is installed, but there is no plugin to setup the economy! Installing a plugin such as Essentials will fix this.");
		} else if (checkVaultProvider() && checkVault()) {
			new VaultHandler();
		}

		if (checkEssentials()) {
			new EssHandler();
		}
		
		// Chooses the implementations that TeleportHandler.Teleport and TitleUtil.send delegate
		// to, based on whether Paper classes are present.
		versionHandler.selectHandler(isPaperMc() ? SupportedServerVersion.PAPER : SupportedServerVersion.SPIGOT);
		
		UpdateChecker.init(this, 75501) // provide the plugin instance and the resource id
		.requestUpdateCheck().whenComplete((result, error) -> {
			SpigotVersion = result.getNewestVersion();
			updateReason = result.getReason();
			if (result.getReason() == UpdateChecker.UpdateReason.NEW_UPDATE) {
				isOutdated = true;
			}
			ChatUtilities.print("[NotDuels] " + result.getReason() + ": " + result.getNewestVersion());
		});
		
		new NotDuels();
	}
	
	@Override
	public void onLoad() {
		if (!isPaperMc()) {
			ChatUtilities.print("\n&e" + Strings.repeat("-", 22) +
					"\n&1[NotDuels] NotDuels detected that your server is running on SpigotMC instead of PaperMC. "
					+ "\nGetting PaperMC is highly suggested, as this allows arenas to be preloaded and teleports to be"
					+ "handled asynchronously, which will make this plugin preform better and speed up your server"
					+ "\nYou can get PaperMC here: \nhttps://papermc.io/downloads\n&e" + Strings.repeat("-", 22));
		}
	}

	@Override
	public YamlConfiguration getConfig() {
		return config;
	}

	public static NotMain getPlugin() {
		return plugin;
	}

	public boolean isOutdated() {
		return isOutdated;
	}

	public String getSpigotVersion() {
		return SpigotVersion;
	}

	public HandlerInstances getHandlers() {
		return handlers;
	}

	public UpdateChecker.UpdateReason getUpdateReason() {
		return updateReason;
	}
	
	public ServerVersionHandler getVersionHandler() {
		return versionHandler;
	}

	private void instanceListeners() {
		// Scans the events package for ListenerHandler subtypes and instantiates each one through
		// its first declared constructor with no arguments; a failure is printed and the loop
		// moves on to the next class.
		Reflections eref = new Reflections("github.notjacobdev.events", new Scanner[0]);
		Set<Class<? extends ListenerHandler>> eloadable = eref.getSubTypesOf(ListenerHandler.class);
		for (Class<? extends ListenerHandler> c : eloadable) {
			try {
				c.getDeclaredConstructors()[0].newInstance((Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void instanceCommands() { //commands constructor handles listing
		Reflections ref = new Reflections("github.notjacobdev.commands", new Scanner[0]);
		Set<Class<? extends NotCommand>> loadable = ref.getSubTypesOf(NotCommand.class);
		for (Class<? extends NotCommand> c : loadable) {
			try {
				c.getDeclaredConstructors()[0].newInstance((Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads {@link PlayerCache} for all online players in the server.
	 */
	private void loadUnloaded() {
		if (Bukkit.getOnlinePlayers().size() > 0) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				new PlayerCache(p);
			}
		}
	}

	private synchronized void registerCommands() {
		if (!isPaperMc()) {
			try {
				// Without Paper's Bukkit.getCommandMap, the server's private commandMap field is
				// read reflectively; any reflection failure is printed and no command is
				// registered.
				final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
				bukkitCommandMap.setAccessible(true);
				CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
				for (NotCommand notCommand : commandmap) {
					// NotDuels is the fallback prefix, so each command is also reachable as
					// /notduels:name.
					commandMap.register("NotDuels", notCommand);
				}

			} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			for (NotCommand cmd : commandmap) {
				Bukkit.getCommandMap().register("NotDuels", cmd);
			}
		}
	}

	public boolean isPaperMc() {
		try {
			// Detects Paper by whether one of its classes exists; Class.forName never returns
			// null, so a missing class is the only false case.
			return (Class.forName("com.destroystokyo.paper.VersionHistoryManager$VersionData") != null);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public boolean checkSpigot() {
		try {
			return (Class.forName("org.spigotmc.event.entity.EntityDismountEvent") != null);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public boolean checkPlaceholderApi() {
		return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
	}

	public boolean checkEssentials() {
		return Bukkit.getPluginManager().getPlugin("Essentials") != null;
	}

	public boolean checkVault() {
		return Bukkit.getPluginManager().getPlugin("Vault") != null;
	}

	public boolean checkVaultProvider() {
		return Bukkit.getServicesManager().getRegistration(Economy.class) != null;
	}

	public String getVersionString() {
		// Takes the craftbukkit package version segment, e.g. org.bukkit.craftbukkit.v1_13_R2
		// gives v1_13_R2, then keeps the text between v and the last underscore with underscores
		// turned to dots: 1.13.
		String ver = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		return ver.substring(ver.indexOf("v") + 1, ver.lastIndexOf("_")).replace("_", ".");
	}

	/**
	 * Matches getVersionString, such as 1.13, against ONE_THIRTEEN's client list only.
	 */
	public boolean checkSupportedApi() { // checks the builds for the vanilla version this server runs on is
											// supported by this plugin
		return Arrays.asList(SupportedApiVersion.ONE_THIRTEEN.getClients()).contains(getVersionString());
	}

	@Deprecated
	public boolean isDuelsCommand(String label) {
		// Collects each command's name and aliases from commandmap and tests label for an exact,
		// case-sensitive match.
		ArrayList<String> possible = new ArrayList<>();
		for (NotCommand cmd : commandmap) {
			possible.add(cmd.getName());
			possible.addAll(cmd.getAliases());
		}
		return possible.contains(label);
	}
	
}
