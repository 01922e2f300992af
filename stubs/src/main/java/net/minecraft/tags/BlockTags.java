// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final TagKey<Block> f_13029_ = vanilla("sand"), f_13061_ = vanilla("base_stone_overworld"), f_144274_ = vanilla("dirt"), DRAGON_IMMUNE = vanilla("dragon_immune");
    private static final Map<ResourceLocation, Set<String>> MEMBERS = new HashMap<>();
    private static TagKey<Block> vanilla(String path) { return create(new ResourceLocation("minecraft", path)); }
    public static TagKey<Block> create(ResourceLocation id) { return new TagKey<>(id); }
    public static boolean contains(TagKey<Block> tag, Block block) { return members(tag.location()).contains(block.toString()); }

    private static Set<String> members(ResourceLocation id) {
        Set<String> found = MEMBERS.get(id);
        if (found != null) return found;
        found = new HashSet<>();
        MEMBERS.put(id, found);
        // Reads one classpath file; Minecraft merges the tag from every data pack.
        var in = BlockTags.class.getResourceAsStream("/data/" + id.namespace() + "/tags/blocks/" + id.path() + ".json");
        if (in != null) for (var value : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) {
            String name = value.getAsString();
            if (name.startsWith("#")) found.addAll(members(ResourceLocation.m_135820_(name.substring(1))));
            else found.add(ResourceLocation.m_135820_(name).toString());
        }
        return found;
    }
}
