// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String line, S source) throws CommandSyntaxException {
        Deque<String> words = new ArrayDeque<>(Arrays.asList(line.trim().split(" +")));
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> options = roots;
        while (!words.isEmpty()) {
            // Picks the first literal matching the next word, else the first argument child, never
            // trying other branches as Brigadier does.
            ArgumentBuilder<S, ?> next = options.stream().filter(o -> o instanceof LiteralArgumentBuilder<?> l && l.literal.equals(words.peek())).findFirst()
                    .orElse(options.stream().filter(o -> o instanceof RequiredArgumentBuilder).findFirst().orElse(null));
            if (next == null || !next.requirement.test(source)) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + line);
            if (next instanceof RequiredArgumentBuilder<?, ?> argument) {
                try { arguments.put(argument.name, argument.type.parse(words)); }
                catch (RuntimeException e) { throw new CommandSyntaxException(() -> "Invalid " + argument.name + " in: " + line); }
            } else words.poll();
            node = next; options = next.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + line);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
