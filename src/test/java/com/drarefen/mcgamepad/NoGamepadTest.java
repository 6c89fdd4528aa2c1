package com.drarefen.mcgamepad;

import static org.junit.Assert.assertFalse;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.Test;

/** No gamepad plugged in; a JVM of its own, as LWJGL lists the gamepads once. */
public class NoGamepadTest {
	@Test
	public void theGameRunsWithTheModStandingBy() throws Exception {
		System.setProperty("gamepads", "0");
		GamepadTest.launch();
		Main.tick("y=-1");
		assertFalse(Minecraft.getMinecraft().thePlayer.movementInput instanceof MovementInputWithController);
	}
}
