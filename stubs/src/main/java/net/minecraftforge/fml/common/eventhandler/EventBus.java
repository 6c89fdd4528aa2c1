// Stand-in for Forge's EventBus: calls each registered @SubscribeEvent method whose parameter takes the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	public void register(Object target) {
		for (Method m : target.getClass().getMethods()) {
			if (m.isAnnotationPresent(SubscribeEvent.class)) {
				this.targets.add(target);
				this.methods.add(m);
			}
		}
	}
	/**
	 * Returns nothing, unlike Forge's post, which returns whether the event was cancelled.
	 */
	public void post(Event event) {
		for (int i = 0; i < this.methods.size(); i++) {
			if (this.methods.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					this.methods.get(i).invoke(this.targets.get(i), event);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
