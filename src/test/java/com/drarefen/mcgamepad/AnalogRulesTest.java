/*
 * Checks two analog rules without the game. The deadzone zeroes input up to the threshold,
 * rescales the rest to 0 to 1 and clamps beyond. The curve ramps velocity toward the input, drops
 * at once to a weaker input and restarts from zero on reversal.
 */
package com.drarefen.mcgamepad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalogRulesTest {

	@Test
	public void deadzoneEdgesAndBeyondOne() {
		assertEquals(0.0f, MCGamepadMod.deadzone(0.19f, 0.2f), 0.0f);
		assertEquals(0.0f, MCGamepadMod.deadzone(-0.2f, 0.2f), 0.0f);
		// (0.6 - 0.2) / (1 - 0.2) = 0.5.
		assertEquals(0.5f, MCGamepadMod.deadzone(0.6f, 0.2f), 1e-6f);
		assertEquals(-0.5f, MCGamepadMod.deadzone(-0.6f, 0.2f), 1e-6f);
		assertEquals(1.0f, MCGamepadMod.deadzone(1.0f, 0.2f), 0.0f);
		assertEquals(1.0f, MCGamepadMod.deadzone(1.5f, 0.2f), 0.0f);
		assertEquals(-1.0f, MCGamepadMod.deadzone(-1.5f, 0.2f), 0.0f);
	}

	/**
	 * A tick-long 0.05 s step adds 0.1, so ten steps reach full speed.
	 */
	private static float apply(AnalogAccelerationCurve curve, float input) {
		curve.setInput(input);
		curve.applyTime(0.05f);
		return curve.currentVelocity;
	}

	@Test
	public void curveRampsCapsEasesOffAndRestartsOnReversal() {
		AnalogAccelerationCurve curve = new AnalogAccelerationCurve();
		assertEquals(0.1f, apply(curve, 1.0f), 1e-6f);
		assertEquals(0.2f, apply(curve, 1.0f), 1e-6f);
		for (int i = 0; i < 8; i++) {
			apply(curve, 1.0f);
		}
		assertEquals(1.0f, apply(curve, 1.0f), 0.0f);
		assertEquals(0.4f, apply(curve, 0.4f), 0.0f);
		assertEquals(0.0f, apply(curve, -0.3f), 0.0f);
		assertEquals(-0.1f, apply(curve, -0.3f), 1e-6f);
		assertEquals(-0.2f, apply(curve, -0.3f), 1e-6f);
		assertEquals(-0.3f, apply(curve, -0.3f), 0.0f);
		assertEquals(0.0f, apply(curve, 0.0f), 0.0f);
	}
}
