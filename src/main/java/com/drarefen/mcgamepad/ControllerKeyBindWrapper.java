package com.drarefen.mcgamepad;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;

public class ControllerKeyBindWrapper extends KeyBinding {

	public ControllerKeyBindWrapper(String description, int keyCode, String category) {
		super(description, keyCode, category);
	}
	public ControllerKeyBindWrapper(KeyBinding src) {
		super(src.getKeyDescription(), src.getKeyCode(), src.getKeyCategory());
	}
	
	/**
	 * Reports the key as down while controller 1's Z axis is above 0.2 and no screen is open;
	 * otherwise it uses the normal key state.
	 */
	@Override
    public boolean isKeyDown()
    {
		Controller c = Controllers.getController(1);
		if (Minecraft.getMinecraft().currentScreen == null) {
			if (c.getZAxisValue() > 0.2f) {
				return true;
			}
		}
		return super.isKeyDown();
    }

}
