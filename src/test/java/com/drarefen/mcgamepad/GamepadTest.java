/*
 * Starts the game once with the mod and drives it through Main.tick, one tick per line of pad
 * state. After each tick the tests read back the player, the open screen and the lines printed for
 * each mouse action. All tests share that game, player and pads, so rest() first closes any
 * screen, lifts the keys the tests press and runs a tick at rest. Menu tests also call the
 * experimental hat drive directly.
 */
package com.drarefen.mcgamepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.main.Main;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.MovementInputFromOptions;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import device.VirtualGamepad;

/** Drives the mod as the host's launcher loads it, through its ticks and the virtual gamepad 1. */
public class GamepadTest {
	private static Minecraft mc;
	private static EntityPlayerSP player;

	/**
	 * NoGamepadTest and OneGamepadTest also call this directly, after setting the gamepads
	 * property.
	 */
	@BeforeClass
	public static void launch() throws Exception {
		try {
			Main.start(new String[] { MCGamepadMod.class.getName() });
		} catch (Throwable e) {
			// Without a window, the class's tests are skipped rather than failed.
			assumeNoException("LWJGL's window cannot open here", e);
		}
		mc = Minecraft.getMinecraft();
		player = mc.thePlayer;
	}

	@Before
	public void rest() throws Exception {
		mc.displayGuiScreen(null);
		KeyBinding.setKeyBindState(Keyboard.KEY_W, false);
		KeyBinding.setKeyBindState(Keyboard.KEY_LSHIFT, false);
		// Every pad is at rest for one tick, so buttons the last test held count as released.
		run("");
	}

	/** Runs a tick for each line of gamepad state and returns what the host printed. */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally restores the real stream even if a tick throws.
		System.setOut(new PrintStream(printed, true));
		try {
			for (String line : lines) {
				Main.tick(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * Counts only whole-line matches, so clickMouse does not also count the rightClickMouse or
	 * middleClickMouse lines.
	 */
	private static int count(String printed, String line) {
		int n = 0;
		for (String l : printed.split("\n")) {
			if (l.equals(line)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void modLoadsAndTakesOverThePlayer() {
		MovementInputWithController input = (MovementInputWithController)player.movementInput;
		// With the two virtual pads listed by default, the mod is expected on index 1;
		// OneGamepadTest covers a lone pad at index 0.
		assertSame(Controllers.getController(1), input.controller);
		assertTrue(mc.gameSettings.keyBindUseItem instanceof ControllerKeyBindWrapper);
	}

	@Test
	public void leftStickWalksAndKeyboardWinsOnItsAxis() throws Exception {
		// Stick up is y=-1 and gives forward 1; stick right gives strafe -1.
		run("y=-1 x=1");
		assertEquals(1.0f, player.movementInput.moveForward, 0.0f);
		assertEquals(-1.0f, player.movementInput.moveStrafe, 0.0f);
		// 0.6 through a 0.2 deadzone gives 0.5, negated for strafe; 0.1 falls inside the deadzone
		// and gives 0.
		run("x=0.6 y=0.1");
		assertEquals(-0.5f, player.movementInput.moveStrafe, 1e-6f);
		assertEquals(0.0f, player.movementInput.moveForward, 0.0f);
		KeyBinding.setKeyBindState(Keyboard.KEY_W, true);
		// The stick pulls back while W pushes forward: the keyboard wins its axis, giving 1.
		run("y=1");
		assertEquals(1.0f, player.movementInput.moveForward, 0.0f);
		run("");
		assertEquals(1.0f, player.movementInput.moveForward, 0.0f);
	}

	@Test
	public void aJumpsAndBSneaksSlowingTheStick() throws Exception {
		run("b0");
		assertTrue(player.movementInput.jump);
		// B sneaks, so full stick forward comes out at 0.3.
		run("b1 y=-1");
		assertTrue(player.movementInput.sneak);
		assertEquals(0.3f, player.movementInput.moveForward, 1e-6f);
		// With the keyboard's sneak, its keys and the stick are each slowed once.
		KeyBinding.setKeyBindState(Keyboard.KEY_W, true);
		KeyBinding.setKeyBindState(Keyboard.KEY_LSHIFT, true);
		run("x=1");
		assertEquals(0.3f, player.movementInput.moveForward, 1e-6f);
		assertEquals(-0.3f, player.movementInput.moveStrafe, 1e-6f);
	}

	@Test
	public void rightStickTurnsRampingUpToFullSpeed() throws Exception {
		// Held as the mod takes over the player, the stick still starts turning from rest.
		player.movementInput = new MovementInputFromOptions(mc.gameSettings);
		float yaw = player.rotationYaw;
		// The first tick after the takeover turns the view by less than a degree.
		run("rx=1");
		assertEquals(yaw, player.rotationYaw, 1.0f);
		yaw = player.rotationYaw;
		float last = 0.0f;
		for (int i = 0; i < 4; i++) {
			run("rx=1");
			assertTrue(player.rotationYaw - yaw > last);
			last = player.rotationYaw - yaw;
			yaw = player.rotationYaw;
		}
		run("rx=1", "rx=1", "rx=1", "rx=1", "rx=1", "rx=1");
		yaw = player.rotationYaw;
		float pitch = player.rotationPitch;
		run("rx=1 ry=1");
		// 360 degrees a second over a tick of about 0.05 s.
		assertEquals(18.0f, player.rotationYaw - yaw, 4.0f);
		assertTrue(player.rotationPitch > pitch);
		// Pitch stops at straight down.
		player.rotationPitch = 89.0f;
		// Two ticks from 89 degrees would carry the pitch past 90 unless it were clamped.
		run("ry=1", "ry=1");
		assertEquals(90.0f, player.rotationPitch, 0.0f);
	}

	@Test
	public void rightTriggerUsesTheItemWhileHeld() throws Exception {
		// The right trigger is z=1: one rightClickMouse on the press, then none over six more held
		// ticks.
		String printed = run("z=1");
		assertEquals(1, count(printed, "rightClickMouse"));
		assertTrue(mc.gameSettings.keyBindUseItem.isKeyDown());
		printed = run("z=1", "z=1", "z=1", "z=1", "z=1", "z=1");
		assertEquals(1, count(printed, "rightClickMouse"));
		assertTrue(player.isUsingItem());
		assertEquals(32, player.itemInUseCount);
		printed = run("");
		assertFalse(player.isUsingItem());
		assertTrue(printed.contains("onStoppedUsingItem"));
	}

	@Test
	public void leftTriggerClicksOnceAndHitsWhileHeld() throws Exception {
		// z=-1 is the left trigger: clickMouse fires once for the press and
		// sendClickBlockToController on each of the three held ticks; the empty last line releases
		// it.
		String printed = run("z=-1", "z=-1", "z=-1", "");
		assertEquals(1, count(printed, "clickMouse"));
		assertEquals(3, count(printed, "sendClickBlockToController"));
	}

	@Test
	public void bumpersMoveTheHotbarOncePerPress() throws Exception {
		player.inventory.currentItem = 0;
		// b4 moves the selection from 0 to 8 once over three held ticks; b5 moves it from 8 back
		// to 0 once over two.
		run("b4", "b4", "b4");
		assertEquals(8, player.inventory.currentItem);
		run("b5", "b5");
		assertEquals(0, player.inventory.currentItem);
	}

	@Test
	public void startAndYOpenMenusThatStopInGameControls() throws Exception {
		run("b7");
		assertTrue(mc.currentScreen instanceof GuiIngameMenu);
		// With the pause menu open, the stick, b9 and the left trigger do nothing, so only status
		// lines are printed.
		String printed = run("y=-1 b9 z=-1");
		assertEquals(0.0f, player.movementInput.moveForward, 0.0f);
		assertEquals("", printed.replaceAll("tick .*\n", ""));
		mc.displayGuiScreen(null);
		run("b3");
		assertTrue(mc.currentScreen instanceof GuiInventory);
	}

	@Test
	public void stickClicksSprintAndPickBlock() throws Exception {
		player.setSprinting(false);
		// b8 starts sprinting; pick block, b9, acts on both held ticks, unlike the once-per-press
		// bumpers.
		String printed = run("b8", "b9", "b9");
		assertTrue(player.sprinting);
		assertEquals(2, count(printed, "middleClickMouse"));
	}

	@Test
	public void bumperAndTriggerLatchesActAgainAfterRelease() throws Exception {
		player.inventory.currentItem = 0;
		// Slots go 0, b4 to 8, release, b4 to 7, b5 to 8, release, b5 to 0; each z=-1 follows a
		// release, so there are two clicks.
		String printed = run("b4", "", "b4", "b5 z=-1", "", "b5 z=-1");
		assertEquals(0, player.inventory.currentItem);
		assertEquals(2, count(printed, "clickMouse"));
	}

	/** A screen of the test's own: counts clicks and keys, and holds two screens in its fields. */
	public static class Probe extends GuiScreen {
		Probe parent;
		Probe inner;
		int clicks;
		int keys;
		@Override
		protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
			this.clicks++;
		}
		@Override
		protected void keyTyped(char typedChar, int keyCode) {
			this.keys++;
		}
	}

	/**
	 * One tick at rest after opening, so the test's first input tick finds the screen shown and
	 * every button released.
	 */
	private static void open(GuiScreen screen) throws Exception {
		mc.displayGuiScreen(screen);
		run("");
	}

	@Test
	public void leftStickMovesTheCursorInMenus() throws Exception {
		open(new GuiIngameMenu());
		int x = Mouse.getX();
		int y = Mouse.getY();
		run("x=1");
		int first = Mouse.getX() - x;
		run("x=1");
		assertTrue(first > 0 && Mouse.getX() - x > 2 * first);
		assertEquals(y, Mouse.getY());
		// y=-1 raises LWJGL's Y, which counts up from the window's bottom.
		run("y=-1");
		assertTrue(Mouse.getY() > y);
		x = Mouse.getX();
		y = Mouse.getY();
		run("x=0.1 y=0.1");
		assertEquals(x, Mouse.getX());
		assertEquals(y, Mouse.getY());
	}

	@Test
	public void aClicksAtTheCursorAndBackToGameResumes() throws Exception {
		open(new GuiIngameMenu());
		// A pressed with the right trigger held performs nothing. After a release, A alone clicks
		// Back to Game, because the centred cursor lies inside that button at 213,120 on the 427
		// by 240 screen.
		run("b0 z=1");
		assertTrue(mc.currentScreen instanceof GuiIngameMenu);
		String printed = run("", "b0");
		assertEquals(1, count(printed, "performed Back to Game"));
		assertNull(mc.currentScreen);
	}

	@Test
	public void aClickReachesScreensHeldInFieldsButTheFirst() throws Exception {
		Probe probe = new Probe();
		probe.parent = new Probe();
		probe.inner = new Probe();
		open(probe);
		// The click is expected to reach the screen and its inner field but not its parent field.
		run("b0");
		assertEquals(1, probe.clicks);
		assertEquals(1, probe.inner.clicks);
		assertEquals(0, probe.parent.clicks);
	}

	@Test
	public void bClosesTheScreenAndInGameControlsResume() throws Exception {
		open(new GuiInventory(player));
		run("b1");
		assertNull(mc.currentScreen);
		run("y=-1");
		assertEquals(1.0f, player.movementInput.moveForward, 0.0f);
	}

	@Test
	public void aAndBActOncePerPressInMenus() throws Exception {
		Probe probe = new Probe();
		open(probe);
		// A and B held over two ticks act once, then again after a release: two clicks and two
		// keys.
		run("b0 b1", "b0 b1", "", "b0 b1");
		assertEquals(2, probe.clicks);
		assertEquals(2, probe.keys);
	}

	/** Sets one part of gamepad 1, the rest at rest, and calls the experimental menu drive as a caller would. */
	private static void experimental(MCGamepadMod mod, String part, float value) {
		// Only pad 1 is set and no game tick runs; Controllers.poll makes the new state readable
		// to the mod.
		VirtualGamepad.PADS[1].rest();
		VirtualGamepad.PADS[1].set(part, value);
		Controllers.poll();
		mod.handleGuiInputExperimental();
	}

	private static List<GuiButton> openPauseMenu() throws Exception {
		open(new GuiIngameMenu());
		// buttonList is protected, so it is read by reflection; its order is Back to Game,
		// Options, Statistics.
		return ObfuscationReflectionHelper.getPrivateValue(GuiScreen.class, mc.currentScreen, "buttonList");
	}

	@Test
	public void experimentalDriveMarksMovesAndPerforms() throws Exception {
		List<GuiButton> buttons = openPauseMenu();
		MCGamepadMod mod = new MCGamepadMod();
		experimental(mod, "pov", 0.0f);
		assertEquals(0xFF0000, buttons.get(0).packedFGColour);
		// Hat values are a quarter turn apart: up 0.25, right 0.5, down 0.75, left 1.0; down moves
		// the red mark to Options.
		experimental(mod, "pov", 0.75f);
		assertEquals(0, buttons.get(0).packedFGColour);
		assertEquals(0xFF0000, buttons.get(1).packedFGColour);
		experimental(mod, "pov", 0.25f);
		experimental(mod, "0", 1.0f);
		assertNull(mc.currentScreen);
	}

	@Test
	public void experimentalDriveMovesToTheNearestButtonEachWay() throws Exception {
		List<GuiButton> buttons = openPauseMenu();
		MCGamepadMod mod = new MCGamepadMod();
		// Back to Game stands above Options and Statistics, which stand side by side.
		experimental(mod, "pov", 0.5f);
		assertEquals(0xFF0000, buttons.get(2).packedFGColour);
		experimental(mod, "pov", 1.0f);
		assertEquals(0xFF0000, buttons.get(1).packedFGColour);
		experimental(mod, "pov", 0.25f);
		assertEquals(0xFF0000, buttons.get(0).packedFGColour);
		experimental(mod, "pov", 0.75f);
		assertEquals(0xFF0000, buttons.get(1).packedFGColour);
	}
}
