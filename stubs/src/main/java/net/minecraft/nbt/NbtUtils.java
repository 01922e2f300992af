// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import java.util.*;

public final class NbtUtils {
    public static IntArrayTag m_129226_(UUID id) { long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits(); return new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}); }
    /**
     * A wrong tag or short array fails by cast or index here; the game throws
     * IllegalArgumentException.
     */
    public static UUID m_129233_(Tag tag) { int[] a = ((IntArrayTag) tag).value(); return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL); }
}
