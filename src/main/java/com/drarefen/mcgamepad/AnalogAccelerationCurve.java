package com.drarefen.mcgamepad;

public class AnalogAccelerationCurve {
	/**
	 * The rate, per second, at which the velocity moves toward the input.
	 */
	public float accelerationScale = 2.0f;
	public float input;
	public float currentVelocity = 0.0f;
	public void setInput(float in) {
		this.input = in;
	}
	public void applyTime(float deltaTime) {
		// Throwing the stick to the other side starts again from 0; easing off the stick drops
		// velocity straight to the input; only rising magnitude is ramped.
		if (this.input > 0 && this.currentVelocity < 0 || this.input < 0 && this.currentVelocity > 0) {
			this.currentVelocity = 0.0f;
		} else if (Math.abs(this.input) < Math.abs(this.currentVelocity)) {
			this.currentVelocity = this.input;
		} else if (this.input == 0) {
			this.currentVelocity = 0.0f;
		} else {
			// At scale 2.0 and a deltaTime of 0.05, each call adds 0.1, so going from rest to 1.0
			// takes 0.5 s.
			this.currentVelocity = this.currentVelocity + deltaTime * this.accelerationScale * (this.input >= 0 ? 1 : -1);
			if (Math.abs(this.currentVelocity) > Math.abs(this.input))
				this.currentVelocity = this.input;
			if (this.currentVelocity > 1.0f) this.currentVelocity = 1.0f;
			if (this.currentVelocity < -1.0f) this.currentVelocity = -1.0f;
		}
	}
}
