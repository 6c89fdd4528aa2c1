// Stand-in for Forge's Event: what an EventBus carries.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
