/*
 * Builds the Forge config spec for the den encounter. The static block defines every entry in
 * order and calls build last, so all value handles exist before SPEC does. Each ranged entry
 * limits values to its bounds, for example dragonHealth from 20 to 100000 with 400 by default.
 */
package com.belvilix.dragonden;

import net.minecraftforge.common.ForgeConfigSpec;

public final class DenConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue HEALTH, CRYSTAL_HEAL;
    public static final ForgeConfigSpec.ConfigValue<String> REWARD;
    public static final ForgeConfigSpec.IntValue FIRE_INTERVAL, REPAIR_INTERVAL, REPAIR_CHANNEL;
    public static final ForgeConfigSpec.BooleanValue COMBAT_HINTS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Read only when an encounter starts, so changing it leaves a running dragon's health
        // alone.
        HEALTH = b.comment("Maximum health for a newly started encounter. One heart is two health points.")
                .defineInRange("dragonHealth", 400D, 20D, 100000D);
        // Applied by DenDragon every 10 ticks while it has a crystal; the default 1 gives 2 health
        // per second.
        CRYSTAL_HEAL = b.comment("Health restored every 10 ticks by a nearby living crystal belonging to this attempt.")
                .defineInRange("crystalHealing", 1D, 0D, 100D);
        // Used only by the claim command's item path; a chest-reward den never reads it.
        REWARD = b.comment("Legacy pre-0.5 command-claim reward only. New encounters use the dragonden:chests/dragon_den loot table. Missing legacy item falls back to minecraft:dragon_head.")
                .define("rewardItem", "minecraft:dragon_head");
        FIRE_INTERVAL = b.comment("Seconds between fire-volley wind-ups while actively fighting.").defineInRange("fireVolleyIntervalSeconds", 20, 5, 600);
        REPAIR_INTERVAL = b.comment("Seconds between attempts to summon two crystal repairers; at most one active wave.").defineInRange("repairWaveIntervalSeconds", 60, 10, 600);
        REPAIR_CHANNEL = b.comment("Combined keeper-seconds needed to repair a crystal. Two keepers contribute together. Damage resets only the struck keeper's contribution.").defineInRange("repairChannelSeconds", 20, 5, 120);
        COMBAT_HINTS = b.comment("Show fire warning, keeper arrival/restoration chat hints and repair progress in keeper names. Sounds, particles, awakening and victory notices remain independent.").define("showCombatHints", false);
        SPEC = b.build();
    }

    /**
     * Private so the holder of static config values is never instantiated.
     */
    private DenConfig() {}
}
