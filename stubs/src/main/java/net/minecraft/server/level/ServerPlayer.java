// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();
    public ServerPlayer(ServerLevel level, String name) { super(EntityType.PLAYER, level, name); }
    @Override public void m_213846_(Component message) { messages.add(message.getString()); }
}
