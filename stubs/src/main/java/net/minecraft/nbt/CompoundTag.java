// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public int getId() { return 10; }
    private double num(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /**
     * Copies the array in, and the getter copies it out; Minecraft's tag keeps and returns the
     * same array.
     */
    public void m_128388_(String key, long[] value) { values.put(key, value.clone()); }
    public void m_128362_(String key, UUID id) { values.put(key, NbtUtils.m_129226_(id)); }
    /**
     * The cast truncates a stored double toward zero, where Minecraft floors it.
     */
    public int m_128451_(String key) { return (int) num(key); }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public double m_128459_(String key) { return num(key); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public long[] m_128467_(String key) { return values.get(key) instanceof long[] a ? a.clone() : new long[0]; }
    public boolean m_128403_(String key) { return values.get(key) instanceof IntArrayTag t && t.value().length == 4; }
    public UUID m_128342_(String key) { return NbtUtils.m_129233_((Tag) values.get(key)); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
}
