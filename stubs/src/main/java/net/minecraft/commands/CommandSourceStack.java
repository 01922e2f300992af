// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public class CommandSourceStack {
    private final ServerPlayer player; private final int permission;
    public CommandSourceStack(ServerPlayer player, int permission) { this.player = player; this.permission = permission; }
    public boolean m_6761_(int level) { return permission >= level; }
    public Component m_81357_() { return player.m_5446_(); }
    public Vec3 m_81371_() { return player.m_20182_(); }
    public ServerLevel m_81372_() { return (ServerLevel) player.m_9236_(); }
    public ServerPlayer m_81375_() throws CommandSyntaxException { return player; }
    /**
     * broadcastToOps is ignored; only the player is told, unlike Minecraft.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { player.m_213846_(message.get()); }
}
