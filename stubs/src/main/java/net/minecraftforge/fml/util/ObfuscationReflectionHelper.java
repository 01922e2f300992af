// Stand-in for Forge's ObfuscationReflectionHelper.
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> type, E instance, String name) {
        // Looks the name up as given, unlike Forge.
        try { var field = type.getDeclaredField(name); field.setAccessible(true); return (T) field.get(instance); }
        catch (ReflectiveOperationException e) { throw new IllegalStateException("Unable to read " + name, e); }
    }
}
