/*
 * Writes a server config with four values, starts a new server that reads it, then checks max
 * health, crystal healing, volley warnings and hints.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ConfigTest extends DenTest {
    @Test
    void theServerConfigFileSetsHealthHealingFireIntervalAndHints() throws Exception {
        Path file = Path.of("serverconfig", "dragonden-server.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "dragonHealth = 100.0\ncrystalHealing = 5.0\nfireVolleyIntervalSeconds = 7\nshowCombatHints = true\n");
        // The file is deleted in finally even when construction throws; the level and player
        // fields still point at the first server, so they are reassigned next.
        try { server = new MinecraftServer(null); } finally { Files.delete(file); }
        level = server.overworld; player = server.player;
        start();
        assertEquals(100, dragon().m_21233_());
        run("damage dragonden:den_dragon 50");
        tick(10);
        // With 100 max health, 50 damage leaves 50, and 10 ticks of crystal healing at 5.0 bring
        // it to 55.
        assertEquals(55, dragon().m_21223_());
        tick(590);
        assertEquals(2, level.sounds.stream().filter(DragonDen.FIRE_WARNING.get()::equals).count());
        assertTrue(player.messages.contains("The dragon draws breath: fire is coming!"));
    }
}
