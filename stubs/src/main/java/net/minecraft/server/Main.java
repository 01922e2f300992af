// Stand-in for Minecraft's server console.
package net.minecraft.server;

import java.io.*;

/**
 * Runs commands typed on standard input, unlike the game's Main, which parses options and starts a
 * world server.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(null);
        System.out.println("Stand-in server started with Dragon Den; Tester is at " + server.player.m_20183_().m_123344_() + ". Type commands, then stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim().replaceFirst("^/", "");
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("stop")) break;
            if (line.equals("restart")) { server = server.restart(); System.out.println("Server restarted."); }
            else server.execute(line).forEach(System.out::println);
        }
        server.stop();
        System.out.println("Server stopped.");
    }
}
