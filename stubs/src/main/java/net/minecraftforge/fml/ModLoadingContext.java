// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public final Map<String, ForgeConfigSpec> serverConfigs = new LinkedHashMap<>();
    String activeMod;
    public static ModLoadingContext get() { return INSTANCE; }
    /**
     * Ignores the type, whereas Forge files specs by type.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { serverConfigs.put(activeMod, spec); }
}
