// Stand-in for Minecraft's GuiIngameMenu: the pause menu, "Back to Game" above two more buttons.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngameMenu extends GuiScreen {
	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);
		this.buttonList.add(new GuiButton(0, width / 2 - 100, height / 2 - 10, 200, 20, "Back to Game"));
		this.buttonList.add(new GuiButton(1, width / 2 - 100, height / 2 + 14, 98, 20, "Options"));
		this.buttonList.add(new GuiButton(2, width / 2 + 2, height / 2 + 14, 98, 20, "Statistics"));
	}
	@Override
	protected void actionPerformed(GuiButton button) {
		super.actionPerformed(button);
		if (button.id == 0) {
			this.mc.displayGuiScreen(null);
		}
	}
}
