/*
 * Lets a gamepad drive the player on top of the keyboard movement input. Each update the
 * superclass reads the keys first; then, only while the game has focus and no screen is open, the
 * stick fills in movement where the keys gave none and buttons add jump and sneak. The right stick
 * turns the view through two acceleration curves scaled by the time since the last update. The Z
 * axis, buttons and bumpers map to item use, attack, hotbar, menus, sprint and pick-block, and
 * edge flags make the actions fire once per press. The one-argument constructor leaves controller
 * unset, so it must be assigned before an update runs with the game focused.
 */
package com.drarefen.mcgamepad;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovementInputFromOptions;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.input.Controller;

public class MovementInputWithController extends MovementInputFromOptions {
	public MovementInputWithController(GameSettings in) {
		super(in);
	}
	public MovementInputWithController(GameSettings in, Controller controller) {
		super(in);
		this.controller = controller;
	}
	public Controller controller;
	/**
	 * Set at construction, so the first update's deltaTime counts from when this input was
	 * created.
	 */
	private long lastTime = Minecraft.getSystemTime();
	private long currentTime;
	private float deltaTime;
	private boolean rtPressed = false;
	private boolean ltPressed = false;
	private boolean rbPressed = false;
	private boolean lbPressed = false;
	private AnalogAccelerationCurve rxCurve = new AnalogAccelerationCurve();
	private AnalogAccelerationCurve ryCurve = new AnalogAccelerationCurve();
	
	@Override
	public void updatePlayerMoveState() {
		super.updatePlayerMoveState();
		// Keyboard movement that the keyboard's own sneak has already slowed.
		float slowForward = this.sneak ? this.moveForward : 0.0f;
		float slowStrafe = this.sneak ? this.moveStrafe : 0.0f;
		Minecraft mc = Minecraft.getMinecraft();
		
		currentTime = Minecraft.getSystemTime();
		deltaTime = (currentTime - lastTime) / 1000.0f;
		lastTime = currentTime;
		if (mc.inGameHasFocus && mc.currentScreen == null) {
			// The stick only fills an axis the keys left at zero, and its sign is flipped. With a
			// deadzone of 0.2, a raw Y of -0.6 becomes (-0.6 + 0.2) / 0.8 = -0.5, so moveForward
			// is 0.5.
			this.moveForward = this.moveForward != 0 ? this.moveForward : -MCGamepadMod.deadzone(this.controller.getYAxisValue(), MCGamepadMod.AXIS_DEADZONE);
		    this.moveStrafe = this.moveStrafe != 0 ? this.moveStrafe : -MCGamepadMod.deadzone(this.controller.getXAxisValue(), MCGamepadMod.AXIS_DEADZONE);
		    if (this.controller.isButtonPressed(0)) {
		    	this.jump = true;
		    }
		    if (this.controller.isButtonPressed(1)) {
		    	// Forcing sneak here also brings in the 0.3 slowdown below for stick movement.
		    	this.sneak = true;
		    }
		    // This 0.3 factor applies to stick values as well, so a full stick at 1.0 becomes 0.3;
		    // keyboard movement already slowed by the keyboard's sneak is not slowed again.
		    if (this.sneak)
		    {
		        this.moveForward *= slowForward != 0 ? 1.0F : 0.3F;
		        this.moveStrafe *= slowStrafe != 0 ? 1.0F : 0.3F;
		    }
		    if (mc.thePlayer != null && mc.currentScreen == null)
		    {
		      	float rx = MCGamepadMod.deadzone(controller.getRXAxisValue(), MCGamepadMod.AXIS_DEADZONE);
				float ry = MCGamepadMod.deadzone(controller.getRYAxisValue(), MCGamepadMod.AXIS_DEADZONE);
				rxCurve.setInput(rx);
				ryCurve.setInput(ry);
				rxCurve.applyTime(deltaTime);
				ryCurve.applyTime(deltaTime);

				EntityPlayerSP playerSP = mc.thePlayer;
				// Once the curve has ramped to full (0.5 s at its default rate of 2 per second), a
				// full stick turns 360 degrees per second.
				playerSP.rotationYaw += rxCurve.currentVelocity * MCGamepadMod.LOOK_MAXSPEED * deltaTime;
				// Pitch stops at straight up and straight down (-90 and 90).
				playerSP.rotationPitch = Math.max(-90.0f, Math.min(90.0f, playerSP.rotationPitch + ryCurve.currentVelocity * MCGamepadMod.LOOK_MAXSPEED * deltaTime));
		      // Releasing the Z axis back inside the deadzone ends the press and stops using the
		      // held item.
		      if ((this.rtPressed) && (this.controller.getZAxisValue() <= MCGamepadMod.AXIS_DEADZONE))
		      {
		        this.rtPressed = false;
		        mc.playerController.onStoppedUsingItem(mc.thePlayer);
		      }
		      if ((this.ltPressed) && (this.controller.getZAxisValue() >= -MCGamepadMod.AXIS_DEADZONE)) {
		        this.ltPressed = false;
		      }
		      // Each flag stays true only while its button is held, so the hotbar shift below
		      // happens once per press.
		      this.lbPressed = ((this.controller.isButtonPressed(4)) || (!this.lbPressed)) && (this.lbPressed);
		      this.rbPressed = ((this.controller.isButtonPressed(5)) || (!this.rbPressed)) && (this.rbPressed);
		      if (this.controller.isButtonPressed(7))
		      {
		        mc.displayInGameMenu();
		      }
		      if (this.controller.isButtonPressed(3)) {
		        mc.displayGuiScreen(new GuiInventory(mc.thePlayer));
		      }
		      if ((this.controller.isButtonPressed(4)) && (!this.lbPressed))
		      {
		        mc.thePlayer.inventory.changeCurrentItem(1);
		        this.lbPressed = true;
		      }
		      if ((this.controller.isButtonPressed(5)) && (!this.rbPressed))
		      {
		        mc.thePlayer.inventory.changeCurrentItem(-1);
		        this.rbPressed = true;
		      }
		      if (this.controller.isButtonPressed(8)) {
		        mc.thePlayer.setSprinting(true);
		      }
		      if (this.controller.isButtonPressed(9)) {
		    	  try {
		    		  Method m;
		    		  m = ReflectionHelper.findMethod(Minecraft.class, null, new String[]{ "middleClickMouse", "func_147112_ai" });
		    		  m.setAccessible(true);
		    		  m.invoke(mc);
					} catch (Exception e) {
						e.printStackTrace();
					}
		      }
		      // Crossing the positive Z deadzone does a single right click; rtPressed blocks
		      // repeats until release.
		      if ((this.controller.getZAxisValue() > MCGamepadMod.AXIS_DEADZONE) && (!this.rtPressed)) {
		        try {
		        	Method m;
		        	m = ReflectionHelper.findMethod(Minecraft.class, null, new String[]{ "rightClickMouse", "func_147121_ag" });
		        	m.setAccessible(true);
		        	m.invoke(mc);
		        	this.rtPressed = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
		      }
		      try {
		    	  // The private delay timer is read through reflection. While the axis is held,
		    	  // another right click is made whenever the timer is zero and the player is not
		    	  // already using an item.
		    	  Field rightClickDelayTimerField = ReflectionHelper.findField(Minecraft.class, new String[] { "rightClickDelayTimer", "field_71467_ac" });
		    	  rightClickDelayTimerField.setAccessible(true);
		    	  int rightClickDelayTimer = rightClickDelayTimerField.getInt(mc);
			      if (this.controller.getZAxisValue() > MCGamepadMod.AXIS_DEADZONE && rightClickDelayTimer == 0
			        && !mc.thePlayer.isUsingItem()) {
			    	  try {
			    		  Method m;
			    		  m = ReflectionHelper.findMethod(Minecraft.class, null, new String[]{ "rightClickMouse", "func_147121_ag" });
			    		  m.setAccessible(true);
			    		  m.invoke(mc);
			    		  ItemStack is = mc.thePlayer.getCurrentEquippedItem();
			    		  // An empty hand has no item to keep using
			    		  if (is != null) {
			    			  // Marks the item as in use for its full use duration, so it keeps
			    			  // being used while the axis stays held.
			    			  mc.thePlayer.setItemInUse(is, is.getItem().getMaxItemUseDuration(is));
			    		  }
							} catch (Exception e) {
								e.printStackTrace();
							}
			      }
			} catch (Exception e) {
				e.printStackTrace();
			}

		    // Crossing the negative Z deadzone does a single left click.
		    if ((this.controller.getZAxisValue() < -MCGamepadMod.AXIS_DEADZONE) && (!this.ltPressed)) {
		        try {
		        	Method m;
		        	m = ReflectionHelper.findMethod(Minecraft.class, null, new String[]{ "clickMouse", "func_147116_af" });
		        	m.setAccessible(true);
		        	m.invoke(mc);
		        	this.ltPressed = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
		      }
		      try {
		    	    Method m = ReflectionHelper.findMethod(Minecraft.class, null, new String[]{ "sendClickBlockToController", "func_147115_a" }, new Class[]{ boolean.class } );
		    		m.setAccessible(true);
		    		// Passes true on every update while the negative Z axis is past the deadzone,
		    		// so holding it keeps hitting the block being aimed at.
		    		m.invoke(mc, this.controller.getZAxisValue() < -MCGamepadMod.AXIS_DEADZONE);
			  } catch (Exception e) {
					e.printStackTrace();
				}
		    }
		}
	}

}
