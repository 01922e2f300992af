// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import java.util.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    @SuppressWarnings("unchecked") private T self() { return (T) this; }
    /**
     * This stub appends the builder as it is. Brigadier's then instead builds the child into a
     * node at once, merges it with a child of the same name, and throws when this builder is
     * redirected.
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
}
