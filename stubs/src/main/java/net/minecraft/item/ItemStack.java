// Stand-in for Minecraft's ItemStack: an item held in a slot.
package net.minecraft.item;

public class ItemStack {
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}
	public Item getItem() {
		return this.item;
	}
}
