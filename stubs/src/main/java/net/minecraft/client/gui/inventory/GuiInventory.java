// Stand-in for Minecraft's GuiInventory: the player's inventory screen, with no buttons here.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;

public class GuiInventory extends GuiScreen {
	public GuiInventory(EntityPlayerSP player) {
	}
}
