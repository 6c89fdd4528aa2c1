package com.drarefen.mcgamepad;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Controller;

public class ControllerKeyBindWrapper extends KeyBinding {

	public ControllerKeyBindWrapper(String description, int keyCode, String category) {
		super(description, keyCode, category);
	}
	public ControllerKeyBindWrapper(KeyBinding src) {
		super(src.getKeyDescription(), src.getKeyCode(), src.getKeyCategory());
	}
	
	/**
	 * Reports the key as down while the gamepad's Z axis is past the deadzone and no screen is open;
	 * otherwise it uses the normal key state.
	 */
	@Override
    public boolean isKeyDown()
    {
		Controller c = MCGamepadMod.getController();
		if (Minecraft.getMinecraft().currentScreen == null) {
			if (c.getZAxisValue() > MCGamepadMod.AXIS_DEADZONE) {
				return true;
			}
		}
		return super.isKeyDown();
    }

}
