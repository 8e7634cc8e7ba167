package github.notjacobdev.objects;

import github.notjacobdev.api.ILast;
import github.notjacobdev.impl.TeleportHandler;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 *
 * Object containing a players normal inventory before teleporting them to arena
 *
 */
public class Last implements ILast {

	/**
	 * Snapshot taken before the arena teleport; returnStuff() writes all of it back.
	 */
	private final Player owner;

	private final ItemStack[] inventory;

	private final ItemStack[] armor;

	private final double health;

	private final GameMode gamemode;

	private final Location location;

	private final int hunger;

	private final float saturation;

	public Last(Player owner, ItemStack[] inventory, ItemStack[] armor, double health, int hunger, GameMode gamemode,
			Location location, float saturation) {
		super();
		this.owner = owner;
		// Arrays are stored as passed, not copied here, so later changes the caller makes to them
		// show up on restore.
		this.inventory = inventory;
		this.armor = armor;
		this.health = health;
		this.gamemode = gamemode;
		this.location = location;
		this.hunger = hunger;
		this.saturation = saturation;
	}

	/**
	 * returns the last inventory of this player
	 */
	@Override
	public ItemStack[] getInventory() {
		return inventory;
	}

	/**
	 * returns the last armor of this player
	 */
	@Override
	public ItemStack[] getArmor() {
		return armor;
	}

	/**
	 * returns the last health this player was on
	 */
	@Override
	public double getHealth() {
		return health;
	}

	/**
	 * returns the last gamemode this player was in
	 */
	@Override
	public GameMode getGamemode() {
		return gamemode;
	}

	/**
	 * returns the last location this player was in
	 */
	@Override
	public Location getLocation() {
		return location;
	}

	/**
	 * returns the last level of hunger
	 */
	@Override
	public int getHunger() {
		return hunger;
	}

	/**
	 * returns the owner of this object
	 */
	@Override
	public Player getOwner() {
		return owner;
	}

	/**
	 * gets the last saturation
	 */
	@Override
	public float getSaturation() {
		return saturation;
	}

	/**
	 * used to return the player to their original state
	 */
	public void returnStuff() {
		owner.getInventory().setContents(inventory);
		owner.getInventory().setArmorContents(armor);
		// Bukkit's setHealth rejects values above the player's current max health, so a saved
		// health above a since-lowered max throws here.
		owner.setHealth(health);
		TeleportHandler.Teleport(owner, location);
		owner.setFoodLevel(hunger);
		owner.setGameMode(gamemode);
		owner.setSaturation(saturation);
	}
}
