// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.brigadier.*;
import java.io.*;
import java.util.*;

public final class Component implements Message {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
    private final String text; private final Object[] args; private final boolean literal;
    private Component(String text, Object[] args, boolean literal) { this.text = text; this.args = args; this.literal = literal; }
    public static Component m_237113_(String text) { return new Component(text, new Object[0], true); }
    public static Component m_237115_(String key) { return m_237110_(key); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args, false); }

    @SuppressWarnings("unchecked")
    private static Map<String, String> lang(String namespace) {
        return LANG.computeIfAbsent(namespace, ns -> {
            var in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in), Map.class);
        });
    }

    public String getString() {
        if (literal) return text;
        String[] parts = text.split("\\.");
        // Looks only in the lang file named by the key's second segment, e.g. dragonden for
        // block.dragonden.scale_chest; Minecraft merges all.
        String format = parts.length > 1 ? lang(parts[1]).getOrDefault(text, text) : text;
        return String.format(format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
    @Override public String toString() { return getString(); }
}
