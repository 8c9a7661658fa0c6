package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/** Stand-in of Minecraft's CommandManager: builders and the game masters' permission check. */
public final class class_2170 {
    public static final class_12090 field_31839 = permissions -> permissions.hasPermission(class_12099.field_63210);

    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public static <T extends class_12097> class_12095<T> method_71774(class_12090 check) {
        return new class_12095<>(check);
    }

    /** Stand-in of CommandManager.RegistrationEnvironment. */
    public enum class_5364 {
        /**
         * Only the integrated environment exists here; Minecraft also has all and dedicated.
         */
        INTEGRATED
    }
}
