// Stand-in for Minecraft's MoveControl; the stand-in's navigation moves the mob itself.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class MoveControl { protected final Mob mob; public MoveControl(Mob mob) { this.mob = mob; } }
