// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public class BossEvent {
    public enum BossBarColor { PURPLE }
    public enum BossBarOverlay { PROGRESS }
    public final Component name; private float progress = 1;
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }
    public void m_142711_(float progress) { this.progress = progress; }
    public float getProgress() { return progress; }
}
