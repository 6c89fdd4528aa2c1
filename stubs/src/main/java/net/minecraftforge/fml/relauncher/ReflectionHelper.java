// Stand-in for Forge's ReflectionHelper: finds a class's own member under the first of its names that exists.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
	public static <E> Method findMethod(Class<? super E> clazz, E instance, String[] methodNames, Class<?>... methodTypes) {
		for (String name : methodNames) {
			try {
				// Unlike Forge, this stub does not make the method it finds accessible.
				return clazz.getDeclaredMethod(name, methodTypes);
			} catch (NoSuchMethodException e) {
			}
		}
		throw new RuntimeException("No method " + methodNames[0] + " in " + clazz.getName());
	}
	public static Field findField(Class<?> clazz, String... fieldNames) {
		for (String name : fieldNames) {
			try {
				Field f = clazz.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new RuntimeException("No field " + fieldNames[0] + " in " + clazz.getName());
	}
}
