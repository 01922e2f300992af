// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.mojang.blaze3d.vertex.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.extensions.common.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;
import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

public class MinecraftServer {
    public final ServerLevel overworld; public final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer(CompoundTag saved) {
        ModLoader.load();
        try { for (var config : ModLoadingContext.get().serverConfigs.entrySet()) config.getValue().load(Path.of("serverconfig", config.getKey() + "-server.toml")); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        saved = saved == null ? new CompoundTag() : saved;
        // The seed is fixed at 0 and only an overworld is made; Minecraft also creates the nether
        // and the end.
        overworld = new ServerLevel(this, Level.f_46428_, 0, new DimensionDataStorage(saved.m_128469_("Data")));
        overworld.load(saved.m_128469_("Level"));
        player = new ServerPlayer(overworld, "Tester");
        // A player without saved data starts at 0.5, 64, 0.5 rather than at the level's spawn
        // point as in Minecraft.
        if (saved.m_128441_("Player")) player.m_20258_(saved.m_128469_("Player")); else player.m_6027_(0.5, 64, 0.5);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        hostCommands();
    }

    public PlayerList m_6846_() { return playerList; }
    /**
     * Ticks only the overworld; Minecraft also ticks other levels, connections and the player
     * list.
     */
    public void tick() { overworld.tick(); }
    /**
     * Only posts ServerStoppedEvent; Minecraft first saves and closes every level.
     */
    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this)); }

    // Saves blocks, saved data, entities and the player to NBT, stops, and loads them into a fresh server.
    public MinecraftServer restart() {
        overworld.m_8895_().m_78151_();
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("Data", overworld.m_8895_().files); saved.m_128365_("Level", overworld.save()); saved.m_128365_("Player", player.m_20240_(new CompoundTag()));
        stop();
        return new MinecraftServer(saved);
    }

    // Runs one line as the player and returns what the player was told, errors included.
    public List<String> execute(String line) {
        try { dispatcher.execute(line, new CommandSourceStack(player, 4)); }
        catch (CommandSyntaxException e) { player.m_213846_(e.getRawMessage() instanceof Component c ? c : Component.m_237113_(e.getMessage())); }
        List<String> told = List.copyOf(player.messages);
        player.messages.clear();
        return told;
    }

    private int say(String text) { player.m_213846_(Component.m_237113_(text)); return 1; }

    private Entity nearest(String type) throws CommandSyntaxException {
        var found = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(type));
        return overworld.entities().stream().filter(e -> e.m_6084_() && e.m_6095_() == found).min(Comparator.comparingDouble(e -> e.m_20280_(player)))
                .orElseThrow(() -> new CommandSyntaxException(() -> "No " + type + " found"));
    }

    // Loads the client side and prints each part that the block entity at pos, or the held item's renderer when pos is null, draws.
    private int render(BlockPos pos) {
        ModLoader.loadClient();
        var buffers = new MultiBufferSource();
        if (pos == null) {
            var held = player.getItemInHand(InteractionHand.MAIN_HAND); var renderer = IClientItemExtensions.of(held.getItem()).getCustomRenderer();
            if (renderer == null) return say("The held " + held.getItem() + " has no custom renderer");
            renderer.m_108829_(held, ItemDisplayContext.GUI, new PoseStack(), buffers, 15728880, 0);
        } else {
            var block = overworld.m_7702_(pos);
            if (block == null || !Minecraft.m_91087_().m_167982_().m_112272_(block, new PoseStack(), buffers, 15728880, 0)) return say("No block entity to draw at " + pos.m_123344_());
        }
        buffers.buffers.forEach((type, drawn) -> drawn.drawn.forEach(d -> say(type.texture() + " " + d.part() + ": lid angle " + Math.round(Math.toDegrees(-d.xRot())) + " degrees, light " + d.light())));
        return 1;
    }

    // The host's own commands, each taking the rest of its line.
    private void hostCommands() {
        ArgumentType<String[]> rest = words -> { String[] all = words.toArray(String[]::new); words.clear(); return all; };
        // Unlike vanilla commands of the same names, these take only positional arguments and no
        // target selector, e.g. give minecraft:diamond 3.
        for (String name : List.of("tp", "give", "use", "setblock", "block", "damage", "kill", "wait", "render"))
            dispatcher.register(m_82127_(name).then(m_82129_("arguments", rest).executes(c -> host(name, c.getArgument("arguments", String[].class)))));
    }

    private int host(String command, String[] a) throws CommandSyntaxException {
        try {
            BlockPos pos = a.length < 3 ? null : new BlockPos((int) Math.floor(Double.parseDouble(a[0])), (int) Math.floor(Double.parseDouble(a[1])), (int) Math.floor(Double.parseDouble(a[2])));
            switch (command) {
                case "tp" -> player.m_6027_(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                case "give" -> {
                    var item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(a[0]));
                    if (new ItemStack(item).m_41619_()) return say("Unknown item " + a[0]);
                    player.m_150109_().m_36054_(new ItemStack(item, a.length > 1 ? Integer.parseInt(a[1]) : 1));
                }
                case "use" -> { var held = player.getItemInHand(InteractionHand.MAIN_HAND).getItem(); return say("Used " + held + ": " + held.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP)))); }
                case "setblock" -> overworld.m_46597_(pos, BlockState.parse(a[3]));
                case "block" -> { return say(pos.m_123344_() + ": " + overworld.m_8055_(pos)); }
                // Damages the nearest live entity of a type, e.g. damage minecraft:ender_dragon
                // 10, rather than a selected target.
                case "damage" -> { Entity e = nearest(a[0]); return say((e.m_6469_(new DamageSource("player", player), Float.parseFloat(a[1])) ? "Damaged " : "Could not damage ") + e.m_6095_() + " at " + e.m_20183_().m_123344_()); }
                case "kill" -> nearest(a[0]).m_6074_();
                case "render" -> { return render(pos); }
                default -> { for (int i = Integer.parseInt(a[0]); i > 0; i--) tick(); }
            }
        } catch (RuntimeException e) { throw new CommandSyntaxException(() -> "Wrong arguments for " + command + ": " + e.getMessage()); }
        return say("Done: " + command + " " + String.join(" ", a));
    }
}
