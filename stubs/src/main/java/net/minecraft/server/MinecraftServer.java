// Stand-in for Minecraft's server, the host's part: loads the mod, reads its server config, makes the Overworld and the op player Tester, runs command lines as that player.
package net.minecraft.server;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.coordinates.*;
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
        overworld = new ServerLevel(this, Level.f_46428_, 0, new DimensionDataStorage(saved.m_128469_("Data")));
        overworld.load(saved.m_128469_("Level"));
        player = new ServerPlayer(overworld, "Tester");
        if (saved.m_128441_("Player")) player.m_20258_(saved.m_128469_("Player")); else player.m_6027_(0.5, 64, 0.5);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        hostCommands();
    }

    public PlayerList m_6846_() { return playerList; }
    public void tick() { overworld.tick(); }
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
        var id = ResourceLocation.m_135820_(type);
        return overworld.entities().stream().filter(e -> e.m_6084_() && e != player && e.m_6095_() == ForgeRegistries.ENTITY_TYPES.getValue(id))
                .min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElseThrow(() -> new CommandSyntaxException(() -> "No " + type + " found"));
    }

    private void hostCommands() {
        ArgumentType<String> word = Deque::poll;
        ArgumentType<Integer> whole = words -> Integer.parseInt(words.poll());
        ArgumentType<Float> amount = words -> Float.parseFloat(words.poll());
        ArgumentType<Vec3> position = words -> new Vec3(Double.parseDouble(words.poll()), Double.parseDouble(words.poll()), Double.parseDouble(words.poll()));
        dispatcher.register(m_82127_("tp").then(m_82129_("pos", position).executes(c -> { Vec3 p = c.getArgument("pos", Vec3.class); player.m_6027_(p.f_82479_, p.f_82480_, p.f_82481_); return say("Teleported Tester to " + p); })));
        dispatcher.register(m_82127_("give").then(m_82129_("item", word).executes(c -> give(c.getArgument("item", String.class), 1))
                .then(m_82129_("count", whole).executes(c -> give(c.getArgument("item", String.class), c.getArgument("count", Integer.class))))));
        dispatcher.register(m_82127_("use").then(m_82129_("pos", BlockPosArgument.m_118239_()).executes(c -> {
            BlockPos pos = c.getArgument("pos", BlockPos.class); ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
            var result = held.getItem().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP)));
            return say("Used " + held.getItem() + " on " + pos.m_123344_() + ": " + result);
        })));
        dispatcher.register(m_82127_("setblock").then(m_82129_("pos", BlockPosArgument.m_118239_()).then(m_82129_("block", words -> BlockState.parse(words.poll())).executes(c -> {
            BlockPos pos = c.getArgument("pos", BlockPos.class); overworld.m_46597_(pos, c.getArgument("block", BlockState.class));
            return say("Block at " + pos.m_123344_() + " is now " + overworld.m_8055_(pos));
        }))));
        dispatcher.register(m_82127_("block").then(m_82129_("pos", BlockPosArgument.m_118239_()).executes(c -> say(c.getArgument("pos", BlockPos.class).m_123344_() + ": " + overworld.m_8055_(c.getArgument("pos", BlockPos.class))))));
        dispatcher.register(m_82127_("damage").then(m_82129_("type", word).then(m_82129_("amount", amount).executes(c -> {
            Entity target = nearest(c.getArgument("type", String.class));
            boolean hurt = target.m_6469_(new DamageSource("player", player), c.getArgument("amount", Float.class));
            return say((hurt ? "Damaged " : "Could not damage ") + target.m_6095_() + " at " + target.m_20183_().m_123344_());
        }))));
        dispatcher.register(m_82127_("kill").then(m_82129_("type", word).executes(c -> { Entity target = nearest(c.getArgument("type", String.class)); target.m_6074_(); return say("Killed " + target.m_6095_()); })));
        dispatcher.register(m_82127_("wait").then(m_82129_("ticks", whole).executes(c -> { for (int i = 0; i < c.getArgument("ticks", Integer.class); i++) tick(); return say("Waited " + c.getArgument("ticks", Integer.class) + " ticks"); })));
    }

    private int give(String name, int count) throws CommandSyntaxException {
        var item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(name));
        if (item == null || new ItemStack(item).m_41619_()) throw new CommandSyntaxException(() -> "Unknown item " + name);
        player.m_150109_().m_36054_(new ItemStack(item, count));
        return say("Gave " + count + " " + item + " to Tester");
    }
}
