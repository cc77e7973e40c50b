// Stand-in for Forge's ObfuscationReflectionHelper: a declared field of the given class, made accessible.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    public static Field findField(Class<?> clazz, String fieldName) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Unable to find field " + fieldName + " in " + clazz.getName(), e);
        }
    }
}
