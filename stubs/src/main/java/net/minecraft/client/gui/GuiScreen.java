// Stand-in for Minecraft's GuiScreen: a menu with buttons, driven by the mouse and the keyboard.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen {
	public Minecraft mc;
	public int width;
	public int height;
	protected List<GuiButton> buttonList = new ArrayList<GuiButton>();

	/** Called as the screen opens, with its size; a screen lays out its buttons here. */
	public void init(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.width = width;
		this.height = height;
		this.buttonList.clear();
	}
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		for (GuiButton b : this.buttonList) {
			if (mouseButton == 0 && mouseX >= b.xPosition && mouseY >= b.yPosition
					&& mouseX < b.xPosition + b.width && mouseY < b.yPosition + b.height) {
				this.actionPerformed(b);
				return;
			}
		}
	}
	protected void mouseReleased(int mouseX, int mouseY, int state) {
	}
	/** Escape closes the screen. */
	protected void keyTyped(char typedChar, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			this.mc.displayGuiScreen(null);
		}
	}
	protected void actionPerformed(GuiButton button) {
		System.out.println("performed " + button.displayString);
	}
}
