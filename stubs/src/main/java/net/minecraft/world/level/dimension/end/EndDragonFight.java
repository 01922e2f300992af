// Stand-in for Minecraft's EndDragonFight.
package net.minecraft.world.level.dimension.end;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.boss.enderdragon.*;

public abstract class EndDragonFight {
    /**
     * Ignores all its arguments, whereas Minecraft's constructor sets up the fight from them.
     */
    public EndDragonFight(ServerLevel level, long seed, Data data, BlockPos origin) {}
    public static class Data { public static final Data f_289709_ = new Data(); }
    public abstract void m_64082_(EndCrystal crystal, DamageSource source);
    public abstract void m_64085_(EnderDragon dragon);
    public abstract void m_64095_();
    public abstract void m_64096_(EnderDragon dragon);
    public abstract int m_64098_();
    public abstract boolean m_64099_();
    public abstract void m_64100_();
    public abstract void m_64101_();
    public abstract UUID m_288211_();
}
