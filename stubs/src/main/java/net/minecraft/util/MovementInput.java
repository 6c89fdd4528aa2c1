// Stand-in for Minecraft's MovementInput: what the player is asked to do this tick.
package net.minecraft.util;

public class MovementInput {
	public float moveStrafe;
	public float moveForward;
	public boolean jump;
	public boolean sneak;

	public void updatePlayerMoveState() {
	}
}
