package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ConfigTest extends DenTest {
    @Test
    void theServerConfigFileSetsHealthHealingAndFireIntervalAndOutOfRangeValuesFallBack() throws Exception {
        Path file = Path.of("serverconfig", "dragonden-server.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "dragonHealth = 100.0\ncrystalHealing = 5.0\nrewardItem = \"minecraft:air\"\nfireVolleyIntervalSeconds = 7\nrepairChannelSeconds = 500\nshowCombatHints = true\n");
        try { server = new MinecraftServer(null); } finally { Files.delete(file); }
        level = server.overworld; player = server.player;
        assertEquals("minecraft:air", DenConfig.REWARD.get());
        assertEquals(7, DenConfig.FIRE_INTERVAL.get());
        assertEquals(60, DenConfig.REPAIR_INTERVAL.get());
        assertEquals(20, DenConfig.REPAIR_CHANNEL.get());
        assertTrue(DenConfig.COMBAT_HINTS.get());
        start();
        assertEquals(100, dragon().m_21233_());
        run("damage dragonden:den_dragon 50");
        tick(10);
        assertEquals(55, dragon().m_21223_());
        tick(590);
        assertEquals(2, level.sounds.stream().filter(DragonDen.FIRE_WARNING.get()::equals).count());
    }
}
