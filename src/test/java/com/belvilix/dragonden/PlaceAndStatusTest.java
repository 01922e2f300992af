/*
 * Checks the console commands that place a den and report on it. Placing builds the perch and six
 * pillars on the ground and records the den; each refusal must leave the world unchanged,
 * including the one given outside the Overworld. Status reports the den only while the player
 * stands within 112 blocks of it.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.junit.jupiter.api.Test;

class PlaceAndStatusTest extends DenTest {
    @Test
    void placeBuildsThePerchAndSixPillarsOnTheGroundAndRecordsTheDen() {
        // The requested y 70 is moved down to the ground at y 63.
        assertTrue(last("dragonden place 0 70 0").startsWith("Ruined perch and six terrain-supported pillars placed at 0, 63, 0."));
        var den = den();
        assertEquals(new BlockPos(0, 63, 0), den.center);
        assertEquals(Blocks.f_50080_, at(0, 66, 0).m_60734_());
        assertTrue(at(0, 67, 0).m_60795_());
        int[] heights = {7, 10, 8, 11, 7, 9};
        for (int i = 0; i < 6; i++) {
            BlockPos cap = den.pillarCaps.get(i);
            // Caps lie 40 blocks out, 60 degrees apart. For i = 1: round(40·cos 60°) = 20 and
            // round(40·sin 60°) = round(34.64) = 35, at y 63 + 10 = 73.
            assertEquals(new BlockPos((int) Math.round(40 * Math.cos(i * Math.PI / 3)), 63 + heights[i], (int) Math.round(40 * Math.sin(i * Math.PI / 3))), cap);
            assertEquals(Blocks.f_50080_, level.m_8055_(cap).m_60734_());
            assertEquals(Blocks.f_50735_, level.m_8055_(cap.m_7918_(1, 0, 0)).m_60734_());
            assertTrue(level.m_46859_(cap.m_7494_()));
        }
    }

    @Test
    void placeRefusalsChangeNoBlock() throws Exception {
        run("dragonden place 0 63 0");
        int placed = changedBlocks();
        // x 300 is refused because it is too close to the den at 0.
        assertTrue(last("dragonden place 300 63 0").startsWith("Another den is too close"));
        // y 90 is 27 above the surface at 63, more than the 16 allowed.
        assertTrue(last("dragonden place 1000 90 0").startsWith("Choose a position within 16 blocks of the ground (surface is Y=63)."));
        run("setblock 2006 70 0 minecraft:stone");
        assertTrue(last("dragonden place 2000 63 0").startsWith("The perch's landing approach is blocked at 2006, 70, 0."));
        // The one extra entry is the stone placed by setblock; the three refusals added nothing.
        assertEquals(placed + 1, changedBlocks());
        // A separate End level and a fresh dispatcher, run as a level-4 source, let the command be
        // tried outside the Overworld without touching the shared server.
        var end = new ServerLevel(server, new ResourceKey<>(new ResourceLocation("minecraft", "the_end")), 0, new DimensionDataStorage(new CompoundTag()));
        var dispatcher = new CommandDispatcher<CommandSourceStack>();
        DenCommands.register(dispatcher);
        var refusal = assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("dragonden place 0 63 0", new CommandSourceStack(new ServerPlayer(end, "Other"), 4)));
        assertEquals("Prototype dens can only be placed in the Overworld.", refusal.getMessage());
        // The End level must still have no changed blocks after the refusal.
        assertEquals(0, end.save().m_128437_("Blocks", 10).size());
    }

    @Test
    void statusReportsTheNearestDenWithin112Blocks() {
        run("dragonden place 0 63 0");
        assertEquals("Den " + den().id + " at 0, 63, 0: IDLE, crystals=0, reward claimed=false", last("dragonden status"));
        run("tp 113 64 0");
        // x 113 is one block past the 112-block reach.
        assertEquals("No den within 112 blocks. Stand near the arena center.", last("dragonden status"));
    }
}
