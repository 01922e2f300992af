// Stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }
    public void m_6543_(ServerPlayer player) { players.add(player); player.bossEvents.add(this); }
    public void m_6539_(ServerPlayer player) { players.remove(player); player.bossEvents.remove(this); }
    public void m_7706_() { List.copyOf(players).forEach(this::m_6539_); }
    /**
     * Returns a copy here; the game returns an unmodifiable live view of its player set.
     */
    public Collection<ServerPlayer> m_8324_() { return List.copyOf(players); }
}
