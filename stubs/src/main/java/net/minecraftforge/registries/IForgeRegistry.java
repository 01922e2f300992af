// Stand-in for Forge's registry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final ResourceLocation fallback;
    IForgeRegistry(String fallback) { this.fallback = fallback == null ? null : ResourceLocation.m_135820_(fallback); }
    public V getValue(ResourceLocation key) { V value = entries.get(key); return value != null || fallback == null ? value : entries.get(fallback); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
    public void register(ResourceLocation key, V value) {
        if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration of " + key);
        keys.put(value, key);
    }
}
