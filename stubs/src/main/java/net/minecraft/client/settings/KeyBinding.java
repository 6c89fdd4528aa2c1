// Stand-in for Minecraft's KeyBinding: a named key whose pressed state the host sets by key code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyBinding {
	private static final List<KeyBinding> bindings = new ArrayList<KeyBinding>();
	private static final Map<Integer, KeyBinding> byKeyCode = new HashMap<Integer, KeyBinding>();
	private final String description;
	private final int keyCode;
	private final String category;
	private boolean pressed;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
		this.category = category;
		bindings.add(this);
	}
	public String getKeyDescription() {
		return this.description;
	}
	public int getKeyCode() {
		return this.keyCode;
	}
	public String getKeyCategory() {
		return this.category;
	}
	public boolean isKeyDown() {
		return this.pressed;
	}
	public static void setKeyBindState(int keyCode, boolean pressed) {
		KeyBinding binding = byKeyCode.get(keyCode);
		if (binding != null) {
			binding.pressed = pressed;
		}
	}
	/** Rebuilds the key-code table from all bindings made; the latest for a code wins. */
	public static void resetKeyBindingArrayAndHash() {
		byKeyCode.clear();
		for (KeyBinding binding : bindings) {
			byKeyCode.put(binding.keyCode, binding);
		}
	}
}
