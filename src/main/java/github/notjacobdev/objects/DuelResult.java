package github.notjacobdev.objects;

import github.notjacobdev.api.IDuelResult;
import github.notjacobdev.enums.EnumDuelResult;
import github.notjacobdev.handlers.AbstractJson;
import github.notjacobdev.util.ChatUtilities;
import github.notjacobdev.util.ItemStackBuilder;
import github.notjacobdev.util.NumUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Represents the results of a duel
 *
 */
public class DuelResult extends NotObject implements IDuelResult, AbstractJson {

	/**
	 * winner and loser are null for results made with the second constructor; player 1 and player
	 * 2 data then follow argument order.
	 */
	private final Player winner;
	private final Player loser;
	private final boolean resolved;
	private final EnumDuelResult EnumResult;
	private final PlayerInventory finalP1ci;
	private final PlayerInventory finalP2ci;
	private final ItemStack[] finalP1;
	private final ItemStack[] finalP2;
	private final ItemStack[] p1a;
	private final ItemStack[] p2a;
	private final double finaHP1;
	private final double finalHP2;

	/**
	 * Creates a new DuelResult with a winner and a loser
	 * - DANGEROUS: Do not construct this object yourself, only the API can
	 *
	 * @param winner the winning player
	 * @param loser the losing player
	 * @param resolved whether the game was resolved or not
	 * @param enumResult {@link EnumDuelResult#WIN}
	 * @param finalInv winner's final inventory
	 * @param finalInv2 loser's final inventory
	 * @param finalHp1 the winner's final hp (pre-heal)
	 * @param finalHp2 the looser's final hp (pre-heal)
	 */
	public DuelResult(Player winner, Player loser, boolean resolved, EnumDuelResult enumResult, PlayerInventory finalInv, PlayerInventory finalInv2, double finalHp1, double finalHp2) {
		this.winner = winner;
		this.loser = loser;
		this.resolved = resolved;
		EnumResult = enumResult;
		finalP1ci = finalInv;
		finalP2ci = finalInv2;
		finaHP1 = finalHp1;
		finalHP2 = finalHp2;
		// Contents and armor arrays are read here at construction; the getLast* methods build from
		// these arrays, not from the stored inventories.
		finalP1 = finalP1ci.getContents();
		finalP2 = finalP2ci.getContents();
		p1a = finalP1ci.getArmorContents();
		p2a = finalP2ci.getArmorContents();
	}

	/**
	 * Creates a new DuelResult with no winner and loser
	 * - DANGEROUS: Do not construct this object yourself, only the API can
	 *
	 * @param resolved whether the duel was resolved or not
	 * @param enumResult {@link EnumDuelResult#DRAW_TIE} | {@link EnumDuelResult#NONE}
	 * @param finalInv player 1's final inventory
	 * @param finalInv2 player 2's final inventory
	 * @param finalHp1 player 1's final HP (pre-heal)
	 * @param finalHp2 player 2's final HP (pre-heal)
	 */
	public DuelResult(boolean resolved, EnumDuelResult enumResult, PlayerInventory finalInv, PlayerInventory finalInv2, double finalHp1, double finalHp2) {
		winner = null;
		loser = null;
		this.resolved = resolved;
		EnumResult = enumResult;
		finalP1ci = finalInv;
		finalP2ci = finalInv2;
		finaHP1 = finalHp1;
		finalHP2 = finalHp2;
		finalP1 = finalP1ci.getContents();
		finalP2 = finalP2ci.getContents();
		p1a = finalP1ci.getArmorContents();
		p2a = finalP2ci.getArmorContents();
	}
	/**
	 * Converts this duel result into json (only when the players are generified)
	 *
	 * See: {@link DuelInstance#getResultGeneric()}
	 */
	@Override
	public String toJson(){
		return gson.toJson(this);
	}
	/**
	 * Get the winning player
	 *
	 * @return the winning player, null if no winner.
	 */
	@Override
	public Player getWinner() {
		return winner;
	}
	/**
	 * Get the losing player
	 *
	 * @return the losing player, null if no winner.
	 */
	@Override
	public Player getLoser() {
		return loser;
	}

	/**
	 * See also {@link IDuelResult#getEnumDraw()}
	 *
	 * Returns the resolved flag this result was created with
	 */
	@Override
	public boolean getDraw() {
		return resolved;
	}

	/**
	 * Returns the EnumDuelResult
	 */
	@Override
	public EnumDuelResult getEnumDraw() {
		return EnumResult;
	}

	/**
	 * Returns the final Inventory of the winner
	 */
	@Override
	public Inventory getLastInvWinner() {
		// Layout of the 45-slot view: 0-35 hold the contents, 36-39 the armor in Bukkit's
		// boots-to-helmet order, and 44 a book showing HP.
		Inventory toFill = Bukkit.createInventory(null, 45, ChatUtilities.cl("&8Final Inventory"));
		Inventory toReturn = Bukkit.createInventory(null, 45, ChatUtilities.cl("&8Final Inventory"));
		toFill.setContents(finalP1);
			toFill.setItem(36, p1a[0]);
			toFill.setItem(37, p1a[1]);
			toFill.setItem(38, p1a[2]);
			toFill.setItem(39, p1a[3]);
		ItemStackBuilder stack = new ItemStackBuilder(Material.BOOK);
		// The book count is HP rounded, with a floor of 1 because a stack can't be empty. For
		// example, 7.6 HP gives 8 books, and 0.3 HP rounds to 0 and gives 1.
		stack.setAmount((int) Math.round(finaHP1) == 0 ? 1 : (int) Math.round(finaHP1)).displayName(ChatUtilities.cl("&6" + NumUtil.parseHealth(finaHP1) + " HP left")).buildInventory(toFill, 44);
		// The filled inventory is copied into a second one of the same size and title, and that
		// second one is returned.
		toReturn.setContents(toFill.getContents());
		return toReturn;
	}
	/**
	 * Returns the final Inventory of the loser
	 */
	@Override
	public Inventory getLastInvLoser() {
		// Same layout as getLastInvWinner, using player 2's arrays and HP.
		Inventory toFill = Bukkit.createInventory(null, 45, ChatUtilities.cl("&8Final Inventory"));
		Inventory toReturn = Bukkit.createInventory(null, 45, ChatUtilities.cl("&8Final Inventory"));
		toFill.setContents(finalP2);
		toFill.setItem(36, p2a[0]);
		toFill.setItem(37, p2a[1]);
		toFill.setItem(38, p2a[2]);
		toFill.setItem(39, p2a[3]);
		ItemStackBuilder stack = new ItemStackBuilder(Material.BOOK);
		stack.setAmount((int) Math.round(finalHP2) == 0 ? 1 : (int) Math.round(finalHP2)).displayName(ChatUtilities.cl("&6" + NumUtil.parseHealth(finalHP2) + " HP left")).buildInventory(toFill, 44);
		toReturn.setContents(toFill.getContents());
		return toReturn;
	}

}
