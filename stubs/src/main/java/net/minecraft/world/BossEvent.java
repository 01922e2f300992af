// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public class BossEvent {
    public enum BossBarColor { PURPLE }
    public enum BossBarOverlay { PROGRESS }
    private float progress = 1;
    /**
     * Name, color and overlay are discarded here.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}
    public void m_142711_(float progress) { this.progress = progress; }
    public float getProgress() { return progress; }
}
