package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Minecraft's IdentifierArgumentType. */
public final class class_2232 implements ArgumentType<class_2960> {
    public static class_2232 method_9441() {
        return new class_2232();
    }

    @Override
    public class_2960 parse(String word) throws CommandSyntaxException {
        try {
            return class_2960.method_60654(word);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException(() -> "Invalid ID: " + word);
        }
    }

    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }
}
