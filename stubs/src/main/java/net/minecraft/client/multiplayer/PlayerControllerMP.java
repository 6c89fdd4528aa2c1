// Stand-in for Minecraft's PlayerControllerMP: tells the server what the player does.
package net.minecraft.client.multiplayer;

import net.minecraft.client.entity.EntityPlayerSP;

public class PlayerControllerMP {
	public void onStoppedUsingItem(EntityPlayerSP player) {
		System.out.println("onStoppedUsingItem");
		player.itemInUse = null;
	}
}
