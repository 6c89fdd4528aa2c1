// Stand-in for Minecraft's GameSettings: the key bindings the mod and the host read.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
	public KeyBinding keyBindForward = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
	public KeyBinding keyBindBack = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
	public KeyBinding keyBindLeft = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
	public KeyBinding keyBindRight = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
	public KeyBinding keyBindJump = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
	public KeyBinding keyBindSneak = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
	// The right mouse button.
	public KeyBinding keyBindUseItem = new KeyBinding("key.use", -99, "key.categories.gameplay");

	/**
	 * Reads no options file; the game's settings load one, then rebuild the key table.
	 */
	public GameSettings() {
		KeyBinding.resetKeyBindingArrayAndHash();
	}
}
