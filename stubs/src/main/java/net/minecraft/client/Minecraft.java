// Stand-in for Minecraft's client class: the one game object, its screens, the mouse actions the
// mod calls (each prints a line naming itself) and a tick of the game.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Mouse;

public class Minecraft {
	private static Minecraft instance;
	public EntityPlayerSP thePlayer;
	public GameSettings gameSettings = new GameSettings();
	public GuiScreen currentScreen;
	public int displayWidth = 854;
	public int displayHeight = 480;
	public boolean inGameHasFocus;
	public PlayerControllerMP playerController = new PlayerControllerMP();
	private int rightClickDelayTimer;

	public Minecraft() {
		instance = this;
	}
	public static Minecraft getMinecraft() {
		return instance;
	}
	public static long getSystemTime() {
		return System.currentTimeMillis();
	}
	/** Opens a screen at the window's size over a GUI scale of 2, with the cursor at the centre; null goes back to the game. */
	public void displayGuiScreen(GuiScreen screen) {
		this.currentScreen = screen;
		this.inGameHasFocus = screen == null;
		if (screen != null) {
			System.out.println("screen " + screen.getClass().getSimpleName());
			screen.init(this, this.displayWidth / 2, this.displayHeight / 2);
			Mouse.setCursorPosition(this.displayWidth / 2, this.displayHeight / 2);
		}
	}
	public void displayInGameMenu() {
		this.displayGuiScreen(new GuiIngameMenu());
	}
	private void rightClickMouse() {
		this.rightClickDelayTimer = 4;
		System.out.println("rightClickMouse");
	}
	private void clickMouse() {
		System.out.println("clickMouse");
	}
	private void middleClickMouse() {
		System.out.println("middleClickMouse");
	}
	private void sendClickBlockToController(boolean leftClick) {
		if (leftClick) {
			System.out.println("sendClickBlockToController");
		}
	}
	public void runTick() {
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (this.rightClickDelayTimer > 0) {
			this.rightClickDelayTimer--;
		}
		if (this.thePlayer.isUsingItem() && !this.gameSettings.keyBindUseItem.isKeyDown()) {
			this.playerController.onStoppedUsingItem(this.thePlayer);
		}
		this.thePlayer.movementInput.updatePlayerMoveState();
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
