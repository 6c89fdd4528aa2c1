// Stand-in for Forge's ObfuscationReflectionHelper: reads a private field under the first of its names that exists.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ObfuscationReflectionHelper {
	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
		try {
			return (T)ReflectionHelper.findField(classToAccess, fieldNames).get(instance);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
