/*
 * Checks the mod's registration without a game server. One test loads the mod, then compares the
 * Forge registries, the contents of two creative tabs and the registered server config with the
 * mod's own holders. The other test collects translation keys from the main source folder and from
 * every registered block and entity, then requires each mod key in en_us.json.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    private static ResourceLocation id(String path) { return new ResourceLocation(DragonDen.ID, path); }

    @Test
    void theHostLoadsEveryPartOfTheMod() {
        ModLoader.load();
        for (String block : List.of("charred_earth", "scorched_stone", "fused_sand", "crystallized_dragon_egg", "depleted_crystallized_dragon_egg", "dragon_scale_chest")) {
            // The cast fails with ClassCastException if the item under the same id is not a
            // BlockItem, so each block must have a matching block item.
            assertNotNull(ForgeRegistries.BLOCKS.getValue(id(block)), block);
            assertEquals(ForgeRegistries.BLOCKS.getValue(id(block)), ((net.minecraft.world.item.BlockItem) ForgeRegistries.ITEMS.getValue(id(block))).getBlock());
        }
        assertSame(DragonDen.CHEST_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("dragon_scale_chest")));
        assertSame(DragonDen.FIRE_WARNING.get(), ForgeRegistries.SOUND_EVENTS.getValue(id("dragon.fire_warning")));
        assertSame(DragonDen.DEATH_SOUND.get(), ForgeRegistries.SOUND_EVENTS.getValue(id("dragon.death")));
        assertSame(DragonDen.FLAME.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("den_flame")));
        // The registered attribute defaults are 200 max health for den_dragon and 24 for
        // cinderkeeper.
        assertEquals(200, ForgeRegistries.ENTITY_TYPES.getValue(id("den_dragon")).attributes.values.get(Attributes.f_22276_));
        assertEquals(24, ForgeRegistries.ENTITY_TYPES.getValue(id("cinderkeeper")).attributes.values.get(Attributes.f_22276_));
        // Each tab must hold exactly these items, in this order.
        assertEquals(List.of(DragonDen.CHARRED_EARTH.get().m_5456_(), DragonDen.SCORCHED_STONE.get().m_5456_(), DragonDen.FUSED_SAND.get().m_5456_()),
                CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256776_).stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(DragonDen.SCALE_CHEST_ITEM.get(), DragonDen.CHARGED_EGG_ITEM.get(), DragonDen.DEPLETED_EGG_ITEM.get()),
                CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256791_).stream().map(ItemStack::getItem).toList());
        // The config spec must be registered as a server config under the mod id.
        assertSame(DenConfig.SPEC, ModLoadingContext.get().serverConfigs.get(DragonDen.ID));
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyTranslationKeyTheCodeUsesAndEveryBlockAndEntityNameIsInTheLangFile() throws Exception {
        // Gson reads the JSON object into a raw Map, hence the unchecked warning suppressed above.
        Map<String, String> lang = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/assets/dragonden/lang/en_us.json")), Map.class);
        // Matches a quoted key such as "block.dragonden.charred_earth": one of four prefixes, then
        // .dragonden., then lowercase letters, underscores and dots. The matcher starts on an
        // empty string and is reset for each file.
        var key = Pattern.compile("\"((?:block|entity|boss|message)\\.dragonden\\.[a-z_.]+)\"").matcher("");
        List<String> keys = new ArrayList<>();
        // The source folder is found from the basedir property, or the working directory when it
        // is unset. Files.list is not recursive, so only files directly in that folder are read;
        // try-with-resources closes the stream.
        try (var files = Files.list(Path.of(System.getProperty("basedir", "."), "src/main/java/com/belvilix/dragonden"))) {
            for (Path file : files.toList()) for (key.reset(Files.readString(file)); key.find(); ) keys.add(key.group(1));
        }
        // If the folder were wrong, no key would be found and the loop below would pass with
        // nothing checked.
        assertFalse(keys.isEmpty());
        ModLoader.load();
        // A registry id such as dragonden:charred_earth becomes block.dragonden.charred_earth.
        ForgeRegistries.BLOCKS.getKeys().forEach(id -> keys.add("block." + id.toString().replace(':', '.')));
        ForgeRegistries.ENTITY_TYPES.getKeys().forEach(id -> keys.add("entity." + id.toString().replace(':', '.')));
        // Only keys containing .dragonden. are required, so vanilla registry names are skipped.
        for (String name : keys) if (name.contains(".dragonden.")) assertTrue(lang.containsKey(name), name);
    }
}
