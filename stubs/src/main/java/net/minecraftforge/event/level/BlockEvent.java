// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.eventbus.api.*;

public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
        /**
         * Ignores both arguments, unlike Forge.
         */
        public EntityPlaceEvent(Entity entity, BlockSnapshot snapshot) {}
    }
}
