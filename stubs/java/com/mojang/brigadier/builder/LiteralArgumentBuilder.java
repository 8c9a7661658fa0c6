package com.mojang.brigadier.builder;

import java.util.List;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in of Brigadier's LiteralArgumentBuilder: a fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean parse(String word, CommandContext<S> context) {
        return literal.equals(word);
    }

    @Override
    public List<String> suggest(CommandContext<S> context, String partial) {
        // The prefix test is case-sensitive here. Brigadier lower-cases both sides when it
        // suggests literals.
        return literal.startsWith(partial) ? List.of(literal) : List.of();
    }
}
