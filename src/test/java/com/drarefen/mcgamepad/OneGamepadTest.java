package com.drarefen.mcgamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.Test;

/** A single gamepad, at index 0; a JVM of its own, as LWJGL lists the gamepads once. */
public class OneGamepadTest {
	@Test
	public void theOnlyGamepadWalks() throws Exception {
		System.setProperty("gamepads", "1");
		GamepadTest.launch();
		Main.tick("y=-1");
		assertEquals(1.0f, Minecraft.getMinecraft().thePlayer.movementInput.moveForward, 0.0f);
		// The game asks the use key, the mod's wrapper, while the item is in use.
		for (int i = 0; i < 6; i++) {
			Main.tick("z=1");
		}
		assertTrue(Minecraft.getMinecraft().thePlayer.isUsingItem());
	}
}
