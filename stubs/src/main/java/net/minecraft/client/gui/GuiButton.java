// Stand-in for Minecraft's GuiButton: a button's place, size, text and text colour.
package net.minecraft.client.gui;

public class GuiButton {
	public int id;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public String displayString;
	public int packedFGColour;

	public GuiButton(int id, int x, int y, int width, int height, String text) {
		this.id = id;
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
		this.height = height;
		this.displayString = text;
	}
}
