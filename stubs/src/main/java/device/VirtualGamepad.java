// Stand-in for the gamepad, a device: a jinput plugin offering virtual gamepads, two unless the
// system property gamepads gives another number, whose state a caller sets. LWJGL's Controllers
// reads them when the system property jinput.plugins names this class and jinput.useDefaultPlugin
// is false.
package device;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Component.Identifier.Axis;
import net.java.games.input.Component.Identifier.Button;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

public class VirtualGamepad extends ControllerEnvironment {
	public static final Pad[] PADS = new Pad[Integer.getInteger("gamepads", 2)];
	static {
		for (int i = 0; i < PADS.length; i++) {
			PADS[i] = new Pad();
		}
	}

	@Override
	public Controller[] getControllers() {
		return PADS;
	}
	@Override
	public boolean isSupported() {
		return true;
	}

	/** A gamepad with axes x, y, z, rx, ry, a hat (pov) and buttons 0 to 9. */
	public static class Pad extends AbstractController {
		private int nextEvent;
		Pad() {
			super("Virtual gamepad", new Component[] {
				new Part(Axis.X), new Part(Axis.Y), new Part(Axis.Z), new Part(Axis.RX), new Part(Axis.RY), new Part(Axis.POV),
				new Part(Button._0), new Part(Button._1), new Part(Button._2), new Part(Button._3), new Part(Button._4),
				new Part(Button._5), new Part(Button._6), new Part(Button._7), new Part(Button._8), new Part(Button._9)
			}, new Controller[0], new Rumbler[0]);
		}
		/** Sets the part of that name ("x", "pov", "3", ...): an axis -1 to 1, a button 1 or 0, the hat a Component.POV value. */
		public void set(String name, float value) {
			for (Component c : getComponents()) {
				if (c.getName().equals(name)) {
					((Part)c).value = value;
				}
			}
		}
		/** Puts every axis, the hat and every button at rest. */
		public void rest() {
			for (Component c : getComponents()) {
				((Part)c).value = 0.0f;
			}
		}
		/** Reports each part's state once a poll; jinput passes on those that changed. */
		@Override
		protected boolean getNextDeviceEvent(Event event) {
			Component[] parts = getComponents();
			if (this.nextEvent == parts.length) {
				this.nextEvent = 0;
				return false;
			}
			event.set(parts[this.nextEvent], ((Part)parts[this.nextEvent]).value, System.nanoTime());
			this.nextEvent++;
			return true;
		}
	}

	private static class Part extends AbstractComponent {
		private float value;
		Part(Component.Identifier id) {
			super(id.getName(), id);
		}
		@Override
		protected float poll() {
			return this.value;
		}
		@Override
		public boolean isRelative() {
			return false;
		}
	}
}
