// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public class ChestBlockEntity extends BlockEntity {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
    public float openness;
    private ResourceLocation lootTable; private long lootSeed;
    public ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    protected Component m_6820_() { return Component.m_237115_("container.chest"); }
    /**
     * partialTick is ignored here, whereas Minecraft blends the previous and current openness by
     * it.
     */
    public float m_6683_(float partialTick) { return openness; }
    public void m_59626_(ResourceLocation table, long seed) { lootTable = table; lootSeed = seed; }

    /**
     * Only weights, rolls and item names are read, one item per pick, whereas Minecraft's loot
     * tables also apply conditions, functions and counts.
     */
    public void m_59640_(Player player) {
        if (lootTable == null) return;
        var in = getClass().getResourceAsStream("/data/" + lootTable.namespace() + "/loot_tables/" + lootTable.path() + ".json");
        lootTable = null;
        if (in == null) return;
        Random random = new Random(lootSeed);
        for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools")) {
            var entries = pool.getAsJsonObject().getAsJsonArray("entries");
            int total = 0;
            for (var entry : entries) total += weight(entry);
            for (int roll = pool.getAsJsonObject().get("rolls").getAsInt(); roll > 0; roll--) {
                int pick = random.nextInt(total);
                for (var entry : entries) if ((pick -= weight(entry)) < 0) {
                    var empty = IntStream.range(0, 27).filter(i -> items.get(i).m_41619_()).boxed().toList();
                    var item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(entry.getAsJsonObject().get("name").getAsString()));
                    if (!empty.isEmpty()) items.set(empty.get(random.nextInt(empty.size())), new ItemStack(item));
                    break;
                }
            }
        }
    }
    private static int weight(JsonElement entry) { return entry.getAsJsonObject().has("weight") ? entry.getAsJsonObject().get("weight").getAsInt() : 1; }
}
