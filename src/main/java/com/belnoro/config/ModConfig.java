/*
 * Builds the mod's common Forge config. The static initialiser hands a Builder to the Common
 * constructor, which defines five phase thresholds in a "phases" section and two event settings in
 * an "events" section. Both the spec, COMMON_SPEC, and the Common instance, COMMON, are kept, and
 * other code reads the values through get().
 */
package com.belnoro.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {

    public static class Common {
        public final ForgeConfigSpec.IntValue phase1Ticks;
        public final ForgeConfigSpec.IntValue phase2Ticks;
        public final ForgeConfigSpec.IntValue phase3Ticks;
        public final ForgeConfigSpec.IntValue phase4Ticks;
        public final ForgeConfigSpec.IntValue phase5Ticks;
        public final ForgeConfigSpec.IntValue doppelgangerSpawnRate;
        public final ForgeConfigSpec.IntValue paranoiaEventChance;

        public Common(ForgeConfigSpec.Builder builder) {
            builder.comment("Belnoro Configuration").push("phases");
            
            // Each threshold has its own range of 100 to 1000000, and nothing makes a later phase
            // exceed an earlier one. At 20 ticks per second the defaults are 5, 20, 40, 60 and 100
            // minutes, for example 72000 / 20 / 60 = 60.
            phase1Ticks = builder.comment("Time in ticks (20 ticks = 1 second) until Phase 1 starts")
                    .defineInRange("phase1Ticks", 6000, 100, 1000000);
            phase2Ticks = builder.comment("Time in ticks until Phase 2 starts")
                    .defineInRange("phase2Ticks", 24000, 100, 1000000);
            phase3Ticks = builder.comment("Time in ticks until Phase 3 starts")
                    .defineInRange("phase3Ticks", 48000, 100, 1000000);
            phase4Ticks = builder.comment("Time in ticks until Phase 4 starts")
                    .defineInRange("phase4Ticks", 72000, 100, 1000000);
            phase5Ticks = builder.comment("Time in ticks until Phase 5 starts")
                    .defineInRange("phase5Ticks", 120000, 100, 1000000);
            
            builder.pop();
            
            builder.comment("Events").push("events");
            doppelgangerSpawnRate = builder.comment("Average ticks between Doppelganger spawns in Phase 4+ (lower is more frequent)")
                    .defineInRange("doppelgangerSpawnRate", 600, 100, 24000);
            paranoiaEventChance = builder.comment("Chance (0 to 100) for a paranoia event to start each night in Phase 2+")
                    .defineInRange("paranoiaEventChance", 30, 0, 100);
            builder.pop();
        }
    }

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure runs Common::new on a fresh builder and returns that instance paired with the
        // spec built from its definitions.
        final Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }
}
