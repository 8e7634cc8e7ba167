/*
 * Holds the four armor pieces given at construction and never changes them. The IArmorSet getters
 * hand them back, and toJson serializes the whole set with the inherited gson.
 */
package github.notjacobdev.objects;

import github.notjacobdev.api.IArmorSet;
import github.notjacobdev.handlers.AbstractJson;

import org.bukkit.inventory.ItemStack;

public class ArmorSet extends NotObject implements IArmorSet, AbstractJson{
	
	private final ItemStack boots;
	private final ItemStack chest;
	private final ItemStack leg;
	private final ItemStack helm;
	
	/**
	 * Arguments go boots, chestplate, leggings, helmet. None is checked for null, so a missing
	 * piece comes back as null from its getter.
	 */
	public ArmorSet(ItemStack b, ItemStack c, ItemStack l, ItemStack h) {
		this.boots = b;
		this.chest = c;
		this.leg = l;
		this.helm = h;
	}

	@Override
	public String toJson() {

		return gson.toJson(this);
	}
	
	@Override
	public ItemStack getBoots() {
		return this.boots;
	}

	@Override
	public ItemStack getChestplate() {
		return this.chest;
	}


	@Override
	public ItemStack getLeggings() {

		return this.leg;
	}

	@Override
	public ItemStack getHelmet() {
		return this.helm;
	}


}
