// Stand-in for Minecraft's GuiSlot: a scrolling list inside a screen.
package net.minecraft.client.gui;

public class GuiSlot {
}
