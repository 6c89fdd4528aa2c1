// Stand-in for Minecraft's launcher, with Forge's mod loading: opens the window, makes the game with
// a player in a world, loads each mod class named as an argument, then runs a tick, 20 a second, for
// each line of standard input, setting the gamepads from the line and printing a status line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.MovementInputFromOptions;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import device.VirtualGamepad;

public class Main {
	private static long nextTick;
	private static int ticks;

	public static void main(String[] args) throws Exception {
		start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			tick(line);
		}
		Display.destroy();
	}
	public static void start(String[] modClasses) throws Exception {
		System.setProperty("org.lwjgl.librarypath", new File("target/natives").getAbsolutePath());
		System.setProperty("jinput.plugins", VirtualGamepad.class.getName());
		System.setProperty("jinput.useDefaultPlugin", "false");
		Display.setDisplayMode(new DisplayMode(854, 480));
		Display.create();
		Mouse.create();
		Minecraft mc = new Minecraft();
		mc.thePlayer = new EntityPlayerSP();
		mc.thePlayer.movementInput = new MovementInputFromOptions(mc.gameSettings);
		mc.inGameHasFocus = true;
		for (String name : modClasses) {
			Object mod = Class.forName(name).newInstance();
			for (Method m : mod.getClass().getMethods()) {
				if (m.isAnnotationPresent(Mod.EventHandler.class)) {
					m.invoke(mod, new FMLInitializationEvent());
				}
			}
		}
	}
	/**
	 * Sets every gamepad from a line ("x=0.5 z=1 pov=up b0": axes x, y, z, rx, ry from -1 to 1, the hat,
	 * buttons held; the rest at rest), runs one tick and prints the status line.
	 */
	public static void tick(String line) throws InterruptedException {
		for (VirtualGamepad.Pad pad : VirtualGamepad.PADS) {
			pad.rest();
			for (String token : line.trim().split("\\s+")) {
				String[] pair = token.split("=");
				if (token.startsWith("b")) {
					pad.set(token.substring(1), 1.0f);
				} else if (pair[0].equals("pov")) {
					// Up, right, down and left are a quarter turn apart.
					pad.set("pov", 0.25f * (1 + Arrays.asList("up", "right", "down", "left").indexOf(pair[1])));
				} else if (pair.length == 2) {
					pad.set(pair[0], Float.parseFloat(pair[1]));
				}
			}
		}
		Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
		nextTick = System.currentTimeMillis() + 50;
		Minecraft mc = Minecraft.getMinecraft();
		mc.runTick();
		EntityPlayerSP p = mc.thePlayer;
		System.out.printf("tick %d screen=%s forward=%.2f strafe=%.2f jump=%b sneak=%b yaw=%.2f pitch=%.2f slot=%d sprint=%b using=%b cursor=%d,%d%n",
				++ticks, mc.currentScreen == null ? "none" : mc.currentScreen.getClass().getSimpleName(),
				p.movementInput.moveForward + 0.0f, p.movementInput.moveStrafe + 0.0f, p.movementInput.jump, p.movementInput.sneak,
				p.rotationYaw, p.rotationPitch, p.inventory.currentItem, p.sprinting, p.isUsingItem(), Mouse.getX(), Mouse.getY());
	}
}
