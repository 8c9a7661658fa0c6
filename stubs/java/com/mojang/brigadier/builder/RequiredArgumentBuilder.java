package com.mojang.brigadier.builder;

import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/** Stand-in of Brigadier's RequiredArgumentBuilder: a named, typed argument with optional suggestions. */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestions;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException {
        context.arguments.put(name, type.parse(word));
        return true;
    }

    @Override
    public List<String> suggest(CommandContext<S> context, String partial) throws CommandSyntaxException {
        // With no provider this gives no suggestions, whereas Brigadier falls back to the argument
        // type's own suggestions. The provider's future is joined here rather than returned.
        return suggestions == null ? List.of() : suggestions.getSuggestions(context, new SuggestionsBuilder(partial)).join().getList();
    }
}
