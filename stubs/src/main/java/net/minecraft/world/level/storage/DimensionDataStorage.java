// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    public final CompoundTag files;
    public DimensionDataStorage(CompoundTag files) { this.files = files; }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> files.m_128441_(key) ? load.apply(files.m_128469_(key)) : create.get());
    }
    /**
     * Dirty data goes into the files tag here, whereas Minecraft writes each to disk.
     */
    public void m_78151_() { cache.forEach((name, data) -> { if (data.isDirty()) { files.m_128365_(name, data.m_7176_(new CompoundTag())); data.setDirty(false); } }); }
}
