// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;

public class PlayerList {
    private final MinecraftServer server;
    public PlayerList(MinecraftServer server) { this.server = server; }
    /**
     * The overlay flag is ignored and only overworld players get it, unlike the game.
     */
    public void m_240416_(Component message, boolean overlay) { server.overworld.m_6907_().forEach(player -> player.m_213846_(message)); }
}
