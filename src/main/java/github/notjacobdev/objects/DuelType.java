package github.notjacobdev.objects;

import github.notjacobdev.api.IDuelType;
import github.notjacobdev.api.QueueJoinEvent;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.main.NotMain;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.InventorySerializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Represents a duel type
 *
 */
public class DuelType extends NotObject implements IDuelType, AbstractJson {

	/**
	 * kit, armor, name, icon, the armor pieces and playersin go into toJson(); transient fields
	 * (live instances, queue list, config handles, items inventory) do not.
	 */
	private ItemStack[] kit;
	private ItemStack[] armor;

	private String name;
	private ItemStack icon;

	private transient ArrayList<DuelInstance> activeInstances = new ArrayList<>();

	private transient YamlConfiguration yml;
	private transient File file;

	private transient Inventory items;
	private ItemStack helmet;
	private ItemStack chest;
	private ItemStack leg;
	private ItemStack boot;

	/**
	 * Create a new DuelType
	 *
	 * @param kitItems the kit items of this type
	 * @param armorItems the kit armor of this type
	 * @param name the name of this type
	 * @param iconStack the displayed icon when choosing a kit
	 * @param player the player whose worn armor becomes the kit armor
	 */
	public DuelType(ItemStack[] kitItems, ItemStack[] armorItems, String name, ItemStack iconStack, Player player) {
		kit = kitItems;
		this.name = name;
		icon = iconStack;
		armor = armorItems;
		// The config path follows the type name, e.g. a type named "Sword" is stored in
		// plugins/NotDuels/types/Sword.yml.
		file = new File("plugins/NotDuels/types/" + name + ".yml");
		yml = YamlConfiguration.loadConfiguration(file);
		HandlerUtil.getTypeMap().add(this);
		// Each type starts its own repeating tasks: matching every 60 ticks (3 s at 20 ticks per
		// second) and the queue notice every 400 ticks (20 s).
		queueMatcher.runTaskTimer(NotMain.getPlugin(), 0, 60);
		queueInfoTask.runTaskTimer(NotMain.getPlugin(), 0, 400);

		Inventory itemsInv = Bukkit.createInventory(null, 36);
		ItemStack[] kitTemp = new ItemStack[36];
		ItemStack[] aTemp = new ItemStack[4];
		int asize = 0;

		// Indices 0-35 become the kit inventory, 36-39 go into aTemp, and anything from 40 on is
		// dropped.
		for(int ii = 0; ii < kitItems.length; ii++) {
			if(ii < 36) {
				kitTemp[ii] = kitItems[ii];
			}else if  (ii < 40) {
				aTemp[asize] = kitItems[ii];
				asize++;
			}
		}
		itemsInv.setContents(kitTemp);
		items = itemsInv;
		// Kit armor comes from what the player is wearing, not from armorItems.
		helmet = player.getInventory().getHelmet();
		chest = player.getInventory().getChestplate();
		leg = player.getInventory().getLeggings();
		boot = player.getInventory().getBoots();
		// setupConfig must run after items and the armor pieces are set, since it writes them.
		// loadConfig then reloads every persisted field from the file, so kit ends up as the
		// deserialised 36-slot contents.
		setupConfig(file, yml);
		loadConfig();

	}

	/**
	 * Create a DuelType from a file
	 *
	 * @param name the name of the type
	 * @param file the file to read from
	 */
	public DuelType(String name, File file) {
		// The name comes from the file's "name" key, not from the parameter.
		this.file = file;
		yml = YamlConfiguration.loadConfiguration(this.file);

		loadConfig();
		// Built after loadConfig, which sets the pieces. The order is boots to helmet, matching
		// Bukkit's armor array order.
		armor = new ItemStack[] {boot, leg, chest, helmet};
		HandlerUtil.getTypeMap().add(this);
		queueMatcher.runTaskTimer(NotMain.getPlugin(), 0, 60);
		queueInfoTask.runTaskTimer(NotMain.getPlugin(), 0, 400);
	}

	/**
	 * Converts this DuelType into json
	 */
	@Override
	public String toJson(){
		return gson.toJson(this);
	}

	/**
	 * Returns the items of this kit
	 *
	 * @return the Item Stack array that represents this kits items
	 */
	@Override
	public ItemStack[] getItems() {
		return kit;
	}

	/**
	 * The name of this DuelType
	 *
	 * @return the name of the kit
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * The icon of this DuelType
	 *
	 * @return the icon item displayed in the selecting inventory
	 */
	@Override
	public ItemStack getIcon() {
		return icon;
	}

	/**
	 * returns the DuelInstances with this type
	 *
	 * @return the list of DuelInstances with this type
	 */
	@Override
	public Collection<DuelInstance> getInstances() {
		return activeInstances;
	}

	/**
	 * add a DuelInstance with this type to the list
	 */
	@Override
	public void addInstance(DuelInstance toAdd) {
		activeInstances.add(toAdd);
	}

	/**
	 * returns the armor
	 */
	@Override
	public ArmorSet getArmorSet() {
		return new ArmorSet(boot, chest, leg, helmet);
	}

	private int playersin = 0;
	private transient ArrayList<Player> players = new ArrayList<Player>();
	/**
	 * Adds a player to the matchmaking queue
	 * 	- fires a QueueJoinEvent
	 *
	 * @param p player to add
	 */
	@Override
	public void addtoQueue(Player p) {
		// Duplicates are not rejected, and removefromQueue takes out only the first occurrence.
		players.add(p);
		// playersin mirrors players.size() so the count is serialised, while the player list
		// itself is transient.
		playersin = players.size();
		Bukkit.getServer().getPluginManager().callEvent(new QueueJoinEvent(p, this));

	}

	/**
	 * Removes a player from the matchmaking queue
	 *
	 * @param p player to remove
	 */
	@Override
	public void removefromQueue(Player p) {
		if(players.contains(p)){
			players.remove(p);
			playersin = players.size();
		}
	}

	/**
	 * Gets the number of players in the matchmaking queue
	 *
	 * @return the number of players in the queue
	 */
	@Override
	public int queueSize() {
		return playersin;
	}

	/**
	 * Get all the players currently in the queue
	 *
	 * @return the {@link ArrayList} of all {@link Player} in the queue
	 */
	@Override
	public ArrayList<Player> getPlayers() {
		return players;
	}

	/**
	 * Pulls two players from the queue and creates a DuelInstance for them
	 *
	 * @param p the first player to pull
	 * @param b the second player to pull
	 */
	@Override
	public void complete(Player p, Player b) {
		// Both players leave this queue and their own queue state before the duel starts.
		removefromQueue(p);
		removefromQueue(b);
		HandlerUtil.getPlayer(p).removeQueue();
		HandlerUtil.getPlayer(b).removeQueue();
		// request() returns null when no arena is free; queueMatcher checks availability before
		// calling complete.
		new DuelInstance(p, b, HandlerUtil.getPool().request(), this).start();
	}

	/**
	 * Sends the queue a little notification informing them of all the players in the queue
	 */
	BukkitRunnable queueInfoTask = new BukkitRunnable() {
		@Override
		public void run(){
			players.parallelStream().forEach(p -> {
				p.sendMessage(ChatUtilities.getDashes(22, "&6"));
				p.sendMessage(ChatUtilities.cl("&6Current queue: &b" + getName()));
				p.sendMessage(ChatUtilities.cl("&6Players in queue: &b" + players.size()));
				p.sendMessage(ChatUtilities.getDashes(22, "&6"));
			});
		}
	};
	/**
	 * A little matchmaking like runable that pairs the first two players of the queue when an arena is free
	 * - RUNS AT A RATE OF 3 SECONDS
	 * - Extremely primitive
	 */
	BukkitRunnable queueMatcher = new BukkitRunnable(){
		@Override
		public void run(){
			// Pairs the two earliest-joined players, at most one pair per run.
			if(playersin >= 2 && HandlerUtil.getPool().getAvailable().size() > 0 ) complete(players.get(0), players.get(1));
		}
	};

	/**
	 * Returns the kit armor
	 * DEPRECIATED: Use {@link #getArmorSet()}
	 *
	 * @return the armor contained in an ItemStack array
	 */
	@Override
	@Deprecated
	public ItemStack[] getArmor() {
		// Builds a fresh array each call, so callers can't replace entries in the stored armor
		// array.
		return new ItemStack[] {armor[0], armor[1], armor[2], armor[3]};
	}

	/**
	 * Sets up the configuration file
	 *
	 * @param f the file to write to
	 * @param yml the yaml configuration file to write to
	 */
	private void setupConfig(File f, YamlConfiguration yml) {
		// A missing file is created, except for a file named .DS_Store. A creation failure is only
		// printed, and saving still runs.
		if(!f.exists() && !f.getName().equalsIgnoreCase(".DS_Store")) {
			try {
				f.createNewFile();
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
		yml.set("name", name);
		// Only the material name is stored, so the reloaded icon is a plain single item of that
		// material.
		yml.set("iconStack", icon.getType().toString());
		yml.set("InvSerial", InventorySerializer.InventoryToString(items));
		yml.set("helmet", InventorySerializer.StackToString(helmet));
		yml.set("chestplate", InventorySerializer.StackToString(chest));
		yml.set("leggings", InventorySerializer.StackToString(leg));
		yml.set("boots", InventorySerializer.StackToString(boot));

		try {
			yml.save(f);
		}catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives a player the items and the armor
	 *
	 * @param p player to give items to
	 */
	@Override
	public void give(Player p) {
		// setContents replaces the whole inventory, clearing anything not in the kit.
		p.getInventory().setContents(getItems());
		p.getInventory().setHelmet(getArmorSet().getHelmet());
		p.getInventory().setChestplate(getArmorSet().getChestplate());
		p.getInventory().setLeggings(getArmorSet().getLeggings());
		p.getInventory().setBoots(getArmorSet().getBoots());
	}

	/**
	 * Get the dataFile backing this DuelType
	 *
	 * @return the data file backing this type
	 */
	@Override
	public File getFile() {
		return file;
	}

	/**
	 * Loads it's config to itself
	 */
	@Override
	public void loadConfig() {


		// Overwrites every persisted field from yml; the first constructor relies on this after
		// saving.
		name = yml.getString("name");
		icon = new ItemStack(Material.matchMaterial(yml.getString("iconStack")));
		kit = InventorySerializer.StringToInventory(yml.getString("InvSerial")).getContents();
		helmet = InventorySerializer.StringToStack(yml.getString("helmet"));
		chest = InventorySerializer.StringToStack(yml.getString("chestplate"));
		leg = InventorySerializer.StringToStack(yml.getString("leggings"));
		boot = InventorySerializer.StringToStack(yml.getString("boots"));
	}

}
