/*
 * Registers the mod's blocks, items, block-entity type, sounds and entity types through deferred
 * registers in the ID namespace, then attaches them and the mod's listeners to the event buses
 * when the mod is constructed. Each entry is a supplier, so one that calls get() on another entry
 * runs only once that entry exists; the chest's block-entity type and the block items do this. The
 * static block queues the item entries before the constructor attaches ITEMS to the bus. The
 * constructor also adds the attribute and creative-tab listeners, the server config and a global
 * event handler.
 */
package com.belvilix.dragonden;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(DragonDen.ID)
public final class DragonDen {
    /**
     * Namespace for every registry name, resource location and entity id string in this class.
     */
    public static final String ID = "dragonden";

    /**
     * Entries are only queued here and are created when the register, attached to the mod bus in
     * the constructor, handles its registry event, so every register call must come before that
     * event.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS, ID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS, ID);
    /**
     * The three ground blocks share one class and differ only in the block passed to the
     * properties call; ScorchedImpact chooses among them by tag.
     */
    public static final RegistryObject<Block> CHARRED_EARTH = BLOCKS.register(
            "charred_earth",
            () -> new CharredGroundBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_)));
    public static final RegistryObject<Block> SCORCHED_STONE = BLOCKS.register(
            "scorched_stone",
            () -> new CharredGroundBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
    public static final RegistryObject<Block> FUSED_SAND = BLOCKS.register(
            "fused_sand",
            () -> new CharredGroundBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)));
    /**
     * Both egg blocks use the same class, and the boolean is their only difference; the matching
     * items below pass the same value.
     */
    public static final RegistryObject<Block> CHARGED_EGG = BLOCKS.register(
            "crystallized_dragon_egg",
            () -> new CrystallizedEggBlock(true));
    public static final RegistryObject<Block> DEPLETED_EGG = BLOCKS.register(
            "depleted_crystallized_dragon_egg",
            () -> new CrystallizedEggBlock(false));
    /**
     * These are final but left unassigned here; the static block below sets them after every field
     * initialiser above it has run.
     */
    public static final RegistryObject<Item> CHARGED_EGG_ITEM;
    public static final RegistryObject<Item> DEPLETED_EGG_ITEM;

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    public static final RegistryObject<Block> SCALE_CHEST = BLOCKS.register(
            "dragon_scale_chest", DragonScaleChestBlock::new);
    /**
     * The builder supplier calls SCALE_CHEST.get(), which works because blocks are registered
     * before block-entity types. DragonScaleChestEntity reads this field in its constructor, so no
     * chest entity can be made before this entry exists.
     */
    public static final RegistryObject<BlockEntityType<DragonScaleChestEntity>> CHEST_ENTITY =
            BLOCK_ENTITIES.register("dragon_scale_chest",
                    () -> BlockEntityType.Builder.m_155273_(
                            DragonScaleChestEntity::new, SCALE_CHEST.get()).m_58966_(null));
    public static final RegistryObject<Item> SCALE_CHEST_ITEM;

    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(
            ForgeRegistries.SOUND_EVENTS, ID);
    /**
     * The sound's id repeats its registry name in the mod namespace, so both are
     * dragonden:dragon.fire_warning.
     */
    public static final RegistryObject<SoundEvent> FIRE_WARNING = SOUNDS.register("dragon.fire_warning",
            () -> SoundEvent.m_262824_(new ResourceLocation(ID, "dragon.fire_warning")));
    public static final RegistryObject<SoundEvent> DEATH_SOUND = SOUNDS.register("dragon.death",
            () -> SoundEvent.m_262824_(new ResourceLocation(ID, "dragon.death")));

    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES, ID);
    /**
     * The last string repeats the registry name with the namespace, giving dragonden:den_dragon;
     * the other two entity types follow the same pattern.
     */
    public static final RegistryObject<EntityType<DenDragon>> DRAGON = ENTITIES.register(
            "den_dragon",
            () -> EntityType.Builder.m_20704_(DenDragon::new, MobCategory.MONSTER).m_20699_(16F, 8F)
                    .m_20719_().m_20702_(10).m_20717_(1).m_20712_(ID + ":den_dragon"));
    public static final RegistryObject<EntityType<Cinderkeeper>> KEEPER =
            ENTITIES.register("cinderkeeper",
                    () -> EntityType.Builder.m_20704_(Cinderkeeper::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.8F).m_20719_().m_20702_(8)
                            .m_20712_(ID + ":cinderkeeper"));
    public static final RegistryObject<EntityType<DenFlame>> FLAME = ENTITIES.register("den_flame",
            () -> EntityType.Builder.m_20704_(DenFlame::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F)
                    .m_20719_().m_20702_(8).m_20717_(1).m_20712_(ID + ":den_flame"));

    static {
        // Block items share the registry name of their block
        for (var b : List.of(CHARRED_EARTH, SCORCHED_STONE, FUSED_SAND))
            ITEMS.register(b.getId().m_135815_(), () -> new BlockItem(b.get(), new Item.Properties()));
        // Each egg item gets its block and that block's flag; the charged form is EPIC and the
        // depleted form RARE.
        CHARGED_EGG_ITEM = ITEMS.register("crystallized_dragon_egg",
                () -> new CrystallizedEggItem(CHARGED_EGG.get(),
                        new Item.Properties().m_41486_().m_41497_(Rarity.EPIC), true));
        DEPLETED_EGG_ITEM = ITEMS.register("depleted_crystallized_dragon_egg",
                () -> new CrystallizedEggItem(DEPLETED_EGG.get(),
                        new Item.Properties().m_41486_().m_41497_(Rarity.RARE), false));
        SCALE_CHEST_ITEM = ITEMS.register(
                "dragon_scale_chest", DragonScaleChestItem::new);
    }

    public DragonDen() {
        // The registers and lifecycle listeners go on the mod bus, while DenEvents goes on the
        // global Forge bus.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        SOUNDS.register(bus);
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
        bus.addListener(this::creativeItems);
        bus.addListener(this::attributes);
        // As a SERVER config it is loaded per world on the server side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, DenConfig.SPEC);
        // Registering an instance rather than a class means that DenEvents' non-static subscriber
        // methods are the ones called.
        MinecraftForge.EVENT_BUS.register(new DenEvents());
    }

    /**
     * Both living entity types need attributes before they can spawn; the den dragon takes the set
     * built by EnderDragon's static method instead of one of its own.
     */
    private void attributes(EntityAttributeCreationEvent event) {
        event.put(DRAGON.get(), EnderDragon.m_31167_().m_22265_());
        event.put(KEEPER.get(), Cinderkeeper.createKeeperAttributes().m_22265_());
    }

    /**
     * Called once per creative tab; the tab key decides which group, if any, is added, and every
     * other tab is left untouched.
     */
    private void creativeItems(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            event.m_246326_(CHARRED_EARTH.get());
            event.m_246326_(SCORCHED_STONE.get());
            event.m_246326_(FUSED_SAND.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(SCALE_CHEST_ITEM.get());
            event.m_246326_(CHARGED_EGG_ITEM.get());
            event.m_246326_(DEPLETED_EGG_ITEM.get());
        }
    }
}
