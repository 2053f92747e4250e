// Stand-in for FML's ObfuscationReflectionHelper: only fields declared on the class given are found.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                // Names are tried as given; Forge first remaps them to runtime names.
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("Unable to access any of " + Arrays.toString(fieldNames) + " on " + classToAccess.getName());
    }
}
