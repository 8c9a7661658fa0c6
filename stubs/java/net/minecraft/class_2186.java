package net.minecraft;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Minecraft's EntityArgumentType for players: a name, @s or @a. */
public final class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_3222 self = context.getSource().method_9207();
        // Only exact names, @s and @a match, so selectors such as @p or @r find no one and throw.
        List<class_3222> players = self.method_51469().method_8503().method_3760().method_14571().stream()
            .filter(player -> selector.equals("@a") || (selector.equals("@s") ? player == self : player.name.equals(selector)))
            .toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException(() -> "No player was found");
        }
        return players;
    }
}
