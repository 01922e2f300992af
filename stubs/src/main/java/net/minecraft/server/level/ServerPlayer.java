// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    public ServerPlayer(ServerLevel level, String name) { super(EntityType.PLAYER, level, name); }
    /**
     * Respawns instantly at full health; Minecraft waits for the client.
     */
    @Override public void m_6667_(DamageSource source) { m_213846_(Component.m_237113_(m_5446_().getString() + " died and respawned at the world spawn")); m_21153_(m_21233_()); m_6027_(0.5, 64, 0.5); }
    @Override public void m_213846_(Component message) { messages.add(message.getString()); }
}
