// Stand-in for Minecraft's MovementInputFromOptions: movement from the keyboard bindings.
package net.minecraft.util;

import net.minecraft.client.settings.GameSettings;

public class MovementInputFromOptions extends MovementInput {
	private final GameSettings gameSettings;

	public MovementInputFromOptions(GameSettings gameSettings) {
		this.gameSettings = gameSettings;
	}
	@Override
	public void updatePlayerMoveState() {
		this.moveStrafe = 0.0f;
		this.moveForward = 0.0f;
		if (this.gameSettings.keyBindForward.isKeyDown()) this.moveForward++;
		if (this.gameSettings.keyBindBack.isKeyDown()) this.moveForward--;
		if (this.gameSettings.keyBindLeft.isKeyDown()) this.moveStrafe++;
		if (this.gameSettings.keyBindRight.isKeyDown()) this.moveStrafe--;
		this.jump = this.gameSettings.keyBindJump.isKeyDown();
		this.sneak = this.gameSettings.keyBindSneak.isKeyDown();
		if (this.sneak) {
			this.moveStrafe *= 0.3f;
			this.moveForward *= 0.3f;
		}
	}
}
