// Stand-in for Forge's ServerStoppedEvent.
package net.minecraftforge.event.server;

import net.minecraft.server.*;
import net.minecraftforge.eventbus.api.*;

public class ServerStoppedEvent extends Event {
    /**
     * Ignores the server, unlike Forge.
     */
    public ServerStoppedEvent(MinecraftServer server) {}
}
