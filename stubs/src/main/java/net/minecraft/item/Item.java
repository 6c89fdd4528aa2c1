// Stand-in for Minecraft's Item: one kind of item, whose use lasts 32 ticks.
package net.minecraft.item;

public class Item {
	public int getMaxItemUseDuration(ItemStack stack) {
		return 32;
	}
}
