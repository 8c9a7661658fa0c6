package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in of Brigadier's CommandDispatcher: a tree of literal and argument nodes, walked one
 * space-separated word at a time; a node whose requirement the source fails is not there for it.
 */
public class CommandDispatcher<S> {
    private static final Message UNKNOWN = () -> "Unknown or incomplete command";
    private final ArgumentBuilder<S, ?> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            node = child(node, word, context);
        }
        if (node.command == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.command.run(context);
    }

    /** The completions for the last word of the input, sorted. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        // Brigadier has no suggest(String, S) method. It parses the input and then completes it
        // asynchronously through getCompletionSuggestions.
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < words.length - 1; i++) {
            node = child(node, words[i], context);
        }
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child.requirement.test(source)) {
                suggestions.addAll(child.suggest(context, words[words.length - 1]));
            }
        }
        suggestions.sort(null);
        return suggestions;
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        // The first usable child in registration order that parses wins. Brigadier instead takes a
        // literal whose name matches the word before it tries any argument.
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (!child.requirement.test(context.getSource())) {
                continue;
            }
            try {
                if (child.parse(word, context)) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error != null ? error : new CommandSyntaxException(UNKNOWN);
    }
}
