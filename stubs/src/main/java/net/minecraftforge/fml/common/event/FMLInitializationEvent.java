// Stand-in for Forge's FMLInitializationEvent: handed to each mod as it is loaded.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
