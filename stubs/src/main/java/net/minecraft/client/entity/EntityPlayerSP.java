// Stand-in for Minecraft's EntityPlayerSP: the player this client controls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovementInput;

public class EntityPlayerSP {
	public MovementInput movementInput;
	public float rotationYaw;
	public float rotationPitch;
	public InventoryPlayer inventory = new InventoryPlayer();
	public boolean sprinting;
	public ItemStack itemInUse;
	public int itemInUseCount;

	/**
	 * Just a field here; the game's player sets an entity flag and sprint timer.
	 */
	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}
	public boolean isUsingItem() {
		return this.itemInUse != null;
	}
	public void setItemInUse(ItemStack stack, int duration) {
		this.itemInUse = stack;
		this.itemInUseCount = duration;
	}
	public ItemStack getCurrentEquippedItem() {
		return this.inventory.mainInventory[this.inventory.currentItem];
	}
}
