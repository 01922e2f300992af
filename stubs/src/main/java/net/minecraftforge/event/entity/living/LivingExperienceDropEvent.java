// Stand-in for Forge's LivingExperienceDropEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.eventbus.api.*;

public class LivingExperienceDropEvent extends Event {
    private final LivingEntity entity; private int experience;
    /**
     * The attacker is dropped, whereas Forge keeps it for getAttackingPlayer.
     */
    public LivingExperienceDropEvent(LivingEntity entity, Player attacker, int experience) { this.entity = entity; this.experience = experience; }
    public LivingEntity getEntity() { return entity; }
    public int getDroppedExperience() { return experience; }
    public void setDroppedExperience(int experience) { this.experience = experience; }
}
