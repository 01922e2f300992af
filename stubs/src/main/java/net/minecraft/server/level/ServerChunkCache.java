// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;

public class ServerChunkCache {
    public record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value) {}
    public final Set<Ticket> tickets = new HashSet<>();
    /**
     * Only records the ticket here; the game's cache also loads the chunks it covers.
     */
    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) { tickets.add(new Ticket(type, pos, distance, value)); }
    public <T> void m_8438_(TicketType<T> type, ChunkPos pos, int distance, T value) { tickets.remove(new Ticket(type, pos, distance, value)); }
}
