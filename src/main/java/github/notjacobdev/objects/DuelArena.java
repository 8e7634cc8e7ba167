/*
 * Models a named duel arena with two corner locations, two optional spawn points, and in-memory
 * match state: an active flag, two players and the current DuelInstance. The name, corners and
 * spawns are stored in a per-arena YAML file. The first constructor creates and saves that file,
 * and the second reads an existing one. Both constructors register the arena with the handler pool
 * and add it to the arena list.
 */
package github.notjacobdev.objects;

import github.notjacobdev.api.IDuelArena;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.util.HandlerUtil;
import github.notjacobdev.util.YamlUtil;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DuelArena extends NotObject implements IDuelArena, AbstractJson {
	private Location topCorner;
	private Location bottomCorner;
	private Location spawn1;
	private Location spawn2;
	private DuelInstance currentInstance;
	private String name;
	private boolean active = false;
	private Player p1;
	private Player p2;
	private File file;
	private YamlConfiguration yml;

	public DuelArena(Location top, Location bot, String name) {
		// The path is built from the arena name. Bukkit returns an empty configuration when the
		// file does not exist yet.
		file = new File("plugins/NotDuels/arenas/" + name + ".yml");
		yml = YamlConfiguration.loadConfiguration(file);
		this.topCorner = top;
		this.bottomCorner = bot;
		this.name = name;
		// A registration failure is only printed, and the arena is still listed and saved.
		try {
			HandlerUtil.getPool().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HandlerUtil.getArenaMap().add(this);
		save();
	}

	@Override
	public String toJson() {
		return gson.toJson(this);
	}

	/**
	 * The name argument is replaced by the file's stored name once load runs.
	 */
	public DuelArena(String name, File arenaFile) {
		this.file = arenaFile;
		yml = YamlConfiguration.loadConfiguration(file);
		this.name = name;
		load();
		try {
			HandlerUtil.getPool().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HandlerUtil.getArenaMap().add(this);
	}

	@Override
	public File getFile() {
		return this.file;
	}

	@Override
	public void save() {
		yml.set("name", this.name);
		yml.set("topCorner", YamlUtil.LocationSerializer(this.topCorner));
		yml.set("botCorner", YamlUtil.LocationSerializer(this.bottomCorner));
		// A null spawn is skipped, so any value already stored under that key stays in the file.
		if (this.spawn1 != null) {
			yml.set("spawnOne", YamlUtil.LocationSerializer(this.spawn1));
		}
		if (this.spawn2 != null) {
			yml.set("spawnTwo", YamlUtil.LocationSerializer(this.spawn2));
		}
		try {
			yml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void load() {
		// The keys must match those written by save, for example "botCorner".
		this.name = yml.getString("name");
		this.topCorner = YamlUtil.LocFromSerial(yml.getString("topCorner"));
		this.bottomCorner = YamlUtil.LocFromSerial(yml.getString("botCorner"));
		// The isSet check leaves an unstored spawn as null.
		if (yml.isSet("spawnOne")) {
			this.spawn1 = YamlUtil.LocFromSerial(yml.getString("spawnOne"));
		}
		if (yml.isSet("spawnTwo")) {
			this.spawn2 = YamlUtil.LocFromSerial(yml.getString("spawnTwo"));
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Location getTopCorner() {
		return this.topCorner;
	}

	@Override
	public Location getBottomCorner() {
		return this.bottomCorner;
	}

	@Override
	public Location getSpawn1() {
		return this.spawn1;
	}

	@Override
	public Location getSpawn2() {
		return this.spawn2;
	}

	@Override
	public boolean getActive() {
		return this.active;
	}

	@Override
	public Player getPlayer1() {
		return this.p1;
	}

	@Override
	public Player getPlayer2() {
		return this.p2;
	}

	@Override
	public DuelInstance getCurrentInstance() {
		return currentInstance;
	}

	@Override
	public void setCurrentInstance(DuelInstance instance) {
		this.currentInstance = instance;
	}

	@Override
	public void setSpawn1(Location loc) {
		// Every spawn change rewrites the whole file at once.
		this.spawn1 = loc;
		this.save();
	}

	@Override
	public void setSpawn2(Location loc) {
		this.spawn2 = loc;
		this.save();
	}

	@Override
	public void setActive(boolean active) {
		// Active, the players and the current instance are never saved, so an arena loaded from
		// file starts inactive with no players.
		this.active = active;
	}

	@Override
	public void setPlayer1(Player player1) {
		this.p1 = player1;
	}

	@Override
	public void setPlayer2(Player player2) {
		this.p2 = player2;
	}

}
