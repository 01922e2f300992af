// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.*;

/**
 * Mixed element types are accepted here; Minecraft's ListTag rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag { public int getId() { return 9; } }
