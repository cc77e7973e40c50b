// Stand-in for Forge's ModLoadingContext: the mod being loaded and the configs it registers.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String modId;
    /** Config file name (e.g. belnoro-common.toml) to its spec, in registration order. */
    final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(modId + "-" + type.name().toLowerCase() + ".toml", spec);
    }
}
