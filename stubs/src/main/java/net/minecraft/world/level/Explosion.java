// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;

public class Explosion {
    private final Level level; private final Entity source; private final float radius;
    public Explosion(Level level, Entity source, float power) { this.level = level; this.source = source; this.radius = power / 2; }
    public Entity m_253049_() { return source; }
    public void explode() {
        List<BlockPos> affected = new ArrayList<>();
        BlockPos center = source.m_20183_(); int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
            BlockPos pos = center.m_7918_(x, y, z); var state = level.m_8055_(pos);
            // Clears a plain sphere of blocks with resistance under 100 and hurts no entity,
            // unlike Minecraft's ray-based blast.
            if (x * x + y * y + z * z <= radius * radius && !state.m_60795_() && state.m_60734_().properties.resistance < 100) affected.add(pos);
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, affected));
        for (BlockPos pos : affected) level.m_46597_(pos, Blocks.AIR.m_49966_());
    }
}
