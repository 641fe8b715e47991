// Stand-in for Brigadier's builder base; in this small parser each builder is also the node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, B extends ArgumentBuilder<S, B>> {
    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    public B then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return self();
    }

    public B executes(Command<S> command) {
        this.command = command;
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }
}
