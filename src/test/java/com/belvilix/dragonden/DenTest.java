/*
 * Shared base for the mod's server-side tests. JUnit creates a new instance for each test method,
 * so every test gets its own server, level and player through these field initializers. The
 * helpers run console lines, advance ticks, read blocks and reach the den through its saved data,
 * then the dragon and the fight from that den. The fields are not final because tests that build
 * or restart a server reassign all three.
 */
package com.belvilix.dragonden;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

// A fresh stand-in server for each test, driven through the console's command path.
abstract class DenTest {
    MinecraftServer server = new MinecraftServer(null);
    ServerLevel level = server.overworld;
    ServerPlayer player = server.player;

    List<String> run(String line) { return server.execute(line); }
    /**
     * Returns the final line a command reports; a command that reports nothing makes this throw
     * IndexOutOfBoundsException.
     */
    String last(String line) { List<String> told = run(line); return told.get(told.size() - 1); }
    void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }
    BlockState at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)); }
    /**
     * Counts the entries of the Blocks list in the level's saved tag; tests compare this count
     * before and after a command.
     */
    int changedBlocks() { return level.save().m_128437_("Blocks", 10).size(); }
    /**
     * Takes the first den the saved data holds. With no den, next() throws NoSuchElementException;
     * with several, which one comes back depends on the map's order.
     */
    DenSavedData.Den den() { return DenSavedData.get(level).dens.values().iterator().next(); }
    DenDragon dragon() { return (DenDragon) level.m_8791_(den().dragon); }
    DenFight fight() { return DenFight.get(level, den()); }
    // A flame of the den's run, flying straight up where it hits nothing.
    DenFlame flame(DenSavedData.Den den) {
        var flame = DragonDen.FLAME.get().m_20615_(level);
        flame.initialize(dragon(), den);
        flame.m_6027_(0, 200, 0);
        flame.f_36814_ = 0.1;
        return flame;
    }
    /**
     * Places the den at 0,63,0 and starts it, ignoring both replies; most tests rely on this fixed
     * centre.
     */
    DenSavedData.Den start() { run("dragonden place 0 63 0"); run("dragonden start"); return den(); }
}
