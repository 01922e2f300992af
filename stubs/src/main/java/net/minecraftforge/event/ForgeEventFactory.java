// Stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.level.*;
import net.minecraftforge.eventbus.api.*;

public class ForgeEventFactory {
    public static boolean getMobGriefingEvent(Level level, Entity entity) { return MinecraftForge.EVENT_BUS.post(new EntityMobGriefingEvent(entity)).getResult() != Event.Result.DENY; }
    /**
     * The face is ignored, whereas Forge uses it to find the block placed against.
     */
    public static boolean onBlockPlace(Entity entity, BlockSnapshot snapshot, Direction face) { return MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(entity, snapshot)).isCanceled(); }
}
