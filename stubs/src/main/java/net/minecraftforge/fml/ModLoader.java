// Stand-in for Forge's mod loader.
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public final class ModLoader {
    private static final List<Class<?>> CLIENT_SUBSCRIBERS = new ArrayList<>();
    private static boolean loaded, clientLoaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (Class<?> vanilla : List.of(Blocks.class, Items.class, EntityType.class)) Class.forName(vanilla.getName());
            // The mod's own classes: those beside its META-INF/mods.toml, leaving out the stand-in's packages.
            for (var url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                List<String> names;
                try (Stream<Path> files = Files.walk(root)) { names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class") && !n.matches("(net/minecraft|com/mojang).*")).sorted().toList(); }
                for (String name : names) {
                    Class<?> type = Class.forName(name.replace('/', '.').replaceAll("\\.class$", ""), false, ModLoader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (mod != null) { ModLoadingContext.get().activeMod = mod.value(); type.getConstructor().newInstance(); }
                    if (subscriber != null && List.of(subscriber.value()).contains(Dist.DEDICATED_SERVER)) bus(subscriber).register(type);
                    else if (subscriber != null) CLIENT_SUBSCRIBERS.add(type);
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
        // Only these five registries get a RegisterEvent here, in this order, whereas Forge fires
        // one for each registry.
        for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES)) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        for (var tab : CreativeModeTabs.CONTENTS.keySet()) modBus.post(new BuildCreativeModeTabContentsEvent(tab));
    }

    // The client side of loading: client-only subscribers, then the renderers.
    public static synchronized void loadClient() {
        load();
        if (clientLoaded) return;
        clientLoaded = true;
        for (Class<?> type : CLIENT_SUBSCRIBERS) bus(type.getAnnotation(Mod.EventBusSubscriber.class)).register(type);
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static IEventBus bus(Mod.EventBusSubscriber subscriber) { return subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS; }
}
