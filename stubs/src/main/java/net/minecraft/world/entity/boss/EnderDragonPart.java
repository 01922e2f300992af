// Stand-in for Minecraft's EnderDragonPart.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.enderdragon.*;

public class EnderDragonPart extends Entity {
    public EnderDragonPart(EnderDragon parent) { super(parent.m_6095_(), parent.m_9236_()); }
}
