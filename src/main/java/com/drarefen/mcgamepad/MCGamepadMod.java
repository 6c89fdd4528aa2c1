package com.drarefen.mcgamepad;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Controller;
import org.lwjgl.input.Controllers;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@Mod(modid="mcgamepad")
public class MCGamepadMod {

	@Mod.EventHandler
	public void onInit(FMLInitializationEvent event) {
		try {
			Controllers.create();
		} catch (LWJGLException e) {
			e.printStackTrace();
		}
		FMLCommonHandler.instance().bus().register(this);
		MinecraftForge.EVENT_BUS.register(this);
	}
	/**
	 * The gamepad: controller 1, or controller 0 when it is the only one.
	 */
	public static Controller getController() {
		return Controllers.getController(Math.min(1, Controllers.getControllerCount() - 1));
	}
	public void setPlayerMovementInput() {
		Minecraft mc = Minecraft.getMinecraft();
		if (mc.thePlayer != null) {
			mc.thePlayer.movementInput = new MovementInputWithController(mc.gameSettings, getController());
			if (!(mc.gameSettings.keyBindUseItem instanceof ControllerKeyBindWrapper)) {
				mc.gameSettings.keyBindUseItem = new ControllerKeyBindWrapper(mc.gameSettings.keyBindUseItem);
				KeyBinding.resetKeyBindingArrayAndHash();
			}
		} else {
			System.out.println("setPlayerMovementInput: The player does not exist yet!");
		}
	}
	private long lastTime;
	private float deltaRenderTime;
	@SubscribeEvent
	public void handleControllerInput(TickEvent.ClientTickEvent event) {
		if (Controllers.getControllerCount() == 0) {
			return;
		}
		long currentTime = Minecraft.getSystemTime();
		Controllers.poll();
		Controllers.clearEvents();
		deltaRenderTime = (currentTime - lastTime) / 1000.0f;
		lastTime = currentTime;
		
		if (event.phase == TickEvent.Phase.END) {
			return;
		}
		Minecraft mc = Minecraft.getMinecraft();
		if (mc.currentScreen != null) {
			handleGuiInput();
		} else {
			handlePlayerInput();
		}
	}
	private float oldPovXValue = 0.0f;
	private float oldPovYValue = 0.0f;
	private boolean oldSelectPressed = false;
	private int oldButtonColor = 0;
	private GuiButton currentButton;
	private GuiScreen currentScreen;
	public void handleGuiInputExperimental() {
		int SELECTION_COLOR = 0xFF0000;
		Controller controller = getController();
		Minecraft mc = Minecraft.getMinecraft();
		GuiScreen scr = mc.currentScreen;
		
		List<GuiButton> buttonList = ObfuscationReflectionHelper.getPrivateValue(GuiScreen.class, scr, new String[]{ "buttonList" });
		
		if (currentScreen != scr) {
			for (GuiButton b : buttonList) {
				currentButton = b;
				oldButtonColor = currentButton.packedFGColour; 
				currentButton.packedFGColour = SELECTION_COLOR;
				break;
			}
		}
		
		if (currentButton != null) {
			if (oldPovYValue != controller.getPovY()) {
				if (controller.getPovY() > 0) {
					GuiButton leastObject = currentButton;
					float leastDiff = Float.MAX_VALUE;
					for (GuiButton b : buttonList) {
						if (b == currentButton) continue;
						float diff = (float)Math.sqrt(Math.pow(b.xPosition - currentButton.xPosition, 2)+Math.pow(b.yPosition - currentButton.yPosition, 2)); 
						if ( b.yPosition > currentButton.yPosition &&  diff < leastDiff ) {
							leastObject = b;
							leastDiff = diff;
						}
					}
					currentButton.packedFGColour = oldButtonColor;
					currentButton = leastObject;
					currentButton.packedFGColour = SELECTION_COLOR;
				}
				if (controller.getPovY() < 0) {
					GuiButton leastObject = currentButton;
					float leastDiff = Float.MAX_VALUE;
					for (GuiButton b : buttonList) {
						if (b == currentButton) continue;
						float diff = (float)Math.sqrt(Math.pow(b.xPosition - currentButton.xPosition, 2)+Math.pow(b.yPosition - currentButton.yPosition, 2)); 
						if ( currentButton.yPosition > b.yPosition &&  diff < leastDiff ) {
							leastObject = b;
							leastDiff = diff;
						}
					}
					currentButton.packedFGColour = oldButtonColor;
					currentButton = leastObject;
					currentButton.packedFGColour = SELECTION_COLOR;
				}
			}
			if (oldPovXValue != controller.getPovX()) {
				if (controller.getPovX() > 0) {
					GuiButton leastObject = currentButton;
					float leastDiff = Float.MAX_VALUE;
					for (GuiButton b : buttonList) {
						if (b == currentButton) continue;
						float diff = (float)Math.sqrt(Math.pow(b.xPosition - currentButton.xPosition, 2)+Math.pow(b.yPosition - currentButton.yPosition, 2)); 
						if ( b.xPosition > currentButton.xPosition &&  diff < leastDiff ) {
							leastObject = b;
							leastDiff = diff;
						}
					}
					currentButton.packedFGColour = oldButtonColor;
					currentButton = leastObject;
					currentButton.packedFGColour = SELECTION_COLOR;
				}
				if (controller.getPovX() < 0) {
					GuiButton leastObject = currentButton;
					float leastDiff = Float.MAX_VALUE;
					for (GuiButton b : buttonList) {
						if (b == currentButton) continue;
						float diff = (float)Math.sqrt(Math.pow(b.xPosition - currentButton.xPosition, 2)+Math.pow(b.yPosition - currentButton.yPosition, 2)); 
						if ( currentButton.xPosition > b.xPosition &&  diff < leastDiff ) {
							leastObject = b;
							leastDiff = diff;
						}
					}
					currentButton.packedFGColour = oldButtonColor;
					currentButton = leastObject;
					currentButton.packedFGColour = SELECTION_COLOR;
				}
			}
			if (controller.isButtonPressed(0) && !oldSelectPressed) {
				try {
					Method m = GuiScreen.class.getDeclaredMethod("actionPerformed", GuiButton.class);
					m.setAccessible(true);
					m.invoke(scr, currentButton);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (controller.isButtonPressed(1)) {
				
			}
			currentScreen = scr;
		}
		oldPovYValue = controller.getPovY();
		oldPovXValue = controller.getPovX();
		oldSelectPressed = controller.isButtonPressed(0);
	}
	private AnalogAccelerationCurve guiMouseXCurve = new AnalogAccelerationCurve();
	private AnalogAccelerationCurve guiMouseYCurve = new AnalogAccelerationCurve();
	public static final float AXIS_DEADZONE = 0.2f;
	public static final float LOOK_MAXSPEED = 360.0f;
	public static final float GUIMOUSE_MAXSPEED = 854.0f;
	/**
	 * Holds whether or not the 'A' button was pressed. Used to define button behavior on
	 * one-press only.
	 */
	private boolean aPressed = false;
	private boolean bPressed = false;
	public void handleGuiInput() {
		Controller controller = getController();
		Minecraft mc = Minecraft.getMinecraft();
		GuiScreen scr = mc.currentScreen;
		this.aPressed = (controller.isButtonPressed(0) || !this.aPressed) && this.aPressed;
		this.bPressed = (controller.isButtonPressed(1) || !this.bPressed) && this.bPressed;
		float x = deadzone(controller.getXAxisValue(), AXIS_DEADZONE);
		float y = deadzone(controller.getYAxisValue(), AXIS_DEADZONE);
		
		float screenWidthRatio = mc.displayWidth / GUIMOUSE_MAXSPEED;
		float screenHeightRatio = mc.displayHeight / 480.0f;
		
		int curMouseX = Mouse.getX();
		int curMouseY = Mouse.getY();
		guiMouseXCurve.accelerationScale = 2.0f;
		guiMouseYCurve.accelerationScale = 2.0f;
		this.guiMouseXCurve.setInput(x);
		this.guiMouseYCurve.setInput(y);
		this.guiMouseXCurve.applyTime(deltaRenderTime);
		this.guiMouseYCurve.applyTime(deltaRenderTime);
		
		if (x != 0.0f || y != 0.0f) {
			Mouse.setCursorPosition(
					curMouseX + Math.round(this.guiMouseXCurve.currentVelocity * GUIMOUSE_MAXSPEED * deltaRenderTime * screenWidthRatio),
					curMouseY - Math.round(this.guiMouseYCurve.currentVelocity * GUIMOUSE_MAXSPEED * deltaRenderTime * screenHeightRatio));
		}
		
		if (controller.isButtonPressed(0) && !this.aPressed) {
			try {
				int newMouseX = Mouse.getX() * scr.width / mc.displayWidth;
	    		int newMouseY = scr.height - Mouse.getY() * scr.height / mc.displayHeight - 1;
	    		int button = 0;
	    		if (controller.getZAxisValue() > AXIS_DEADZONE) {
	    			button = 1;
	    		}
	    		_recurseClickEventsOnGuiScreen(scr, newMouseX, newMouseY, button, true);
	    		this.aPressed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (controller.isButtonPressed(1) && !this.bPressed) {
			try {
				Method m = ReflectionHelper.findMethod(GuiScreen.class, null, new String[]{ "keyTyped", "func_73869_a" }, new Class[]{char.class, int.class});
				m.setAccessible(true);
	    		m.invoke(scr, '\u0000', Keyboard.KEY_ESCAPE);
	    		this.bPressed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private static Set<Object> markedObjectsForClick = new HashSet<Object>();
	private static void _recurseClickEventsOnGuiScreen(Object scr, int x, int y, int buttonNum, boolean rootCall) {
		if (scr == null) return;
		if (rootCall) {
			markedObjectsForClick.clear();
		} else {
			if (markedObjectsForClick.contains(scr)) {
				return;
			}
		}
		try {
			Method mouseClicked = ReflectionHelper.findMethod(GuiScreen.class, null, new String[]{ "mouseClicked", "func_73864_a" }, new Class[]{int.class, int.class, int.class});
			Method mouseReleased = ReflectionHelper.findMethod(GuiScreen.class, null, new String[]{ "mouseReleased", "func_146286_b" }, new Class[]{int.class, int.class, int.class});
			mouseClicked.setAccessible(true);
			mouseReleased.setAccessible(true);
			mouseClicked.invoke(scr, x, y, buttonNum);
			mouseReleased.invoke(scr, x, y, buttonNum);
			markedObjectsForClick.add(scr);
			
			Field[] fields = scr.getClass().getDeclaredFields();
			boolean isFirst = true;
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				if ((f.getModifiers() & Modifier.STATIC) != 0) continue;
				Object val = f.get(scr);
				if (GuiSlot.class.isInstance(val)) {
				}
				if (GuiScreen.class.isInstance(val)) {
					if (isFirst) {
						isFirst = false;
					} else {
						_recurseClickEventsOnGuiScreen(val, x, y, buttonNum, false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean rtPressed = false;
	private boolean ltPressed = true;
	public void handlePlayerInput() {
        Minecraft mc = Minecraft.getMinecraft();
        if (!(mc.thePlayer.movementInput instanceof MovementInputWithController)) {
        	this.setPlayerMovementInput();
        }
	}
	/**
	 * If the value is outside of the deadzone bounds, the value is mapped back onto
	 * -1 to 1 range over the remaining area.
	 * @param value the value to be deadzoned
	 * @param deadzone the deadzone
	 * @return the deadzoned value
	 */
	public static float deadzone(float value, float deadzone) {
		if (Math.abs(value) < deadzone) { 
			return 0.0f;
		} else {
			if (value > 1.0f) return 1.0f;
			if (value < -1.0f) return -1.0f;
			
			if (value > 0.0f) {
				return (value - deadzone) / (1.0f - deadzone);
			} else {
				return (value + deadzone) / (1.0f - deadzone);
			}
		}
	}
}
