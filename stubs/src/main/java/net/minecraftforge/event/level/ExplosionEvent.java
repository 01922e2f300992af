// Stand-in for Forge's ExplosionEvent.
package net.minecraftforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

public class ExplosionEvent extends Event {
    private final Explosion explosion;
    /**
     * The level is dropped, unlike Forge's getLevel.
     */
    public ExplosionEvent(Level level, Explosion explosion) { this.explosion = explosion; }
    public Explosion getExplosion() { return explosion; }

    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affected;
        public Detonate(Level level, Explosion explosion, List<BlockPos> affected) { super(level, explosion); this.affected = affected; }
        public List<BlockPos> getAffectedBlocks() { return affected; }
    }
}
