// Stand-in for Minecraft's InventoryPlayer: the nine hotbar slots, an item in slot 0.
package net.minecraft.entity.player;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class InventoryPlayer {
	public ItemStack[] mainInventory = new ItemStack[9];
	public int currentItem;

	public InventoryPlayer() {
		this.mainInventory[0] = new ItemStack(new Item());
	}
	/** Moves the selection as the mouse wheel does: a positive direction selects the slot to the left, wrapping round. */
	public void changeCurrentItem(int direction) {
		this.currentItem = (this.currentItem - Integer.signum(direction) + 9) % 9;
	}
}
