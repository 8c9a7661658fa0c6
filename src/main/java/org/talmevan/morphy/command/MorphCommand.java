/*
 * Builds the morph command tree and turns each subcommand into calls on MorphState or
 * MorphNetBridge. Set and clear collect either the executing player or a targets selector into a
 * collection, change each player, send a gray success message and return the player count. An ID
 * is accepted as a morph in two cases: it is an entry of class_7923.field_41177 whose created
 * instance is a class_1309, or it is an entry of class_7923.field_41175 that passes
 * isTransformableBlock. The same two tests drive tab suggestions and the sorted ID lists sent to
 * the client for the paged menus.
 */
package org.talmevan.morphy.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

import org.talmevan.morphy.network.MorphMenuPayload;
import org.talmevan.morphy.network.MorphNetBridge;
import org.talmevan.morphy.server.MorphState;

public final class MorphCommand {
    /**
     * Both error types wrap the failing ID in a gray translatable message, converting it with
     * String.valueOf so any object can be reported.
     */
    private static final DynamicCommandExceptionType UNKNOWN_MORPH = new DynamicCommandExceptionType(id -> gray(class_2561.method_43469("commands.morphy.error.unknown_morph", String.valueOf(id))));
    private static final DynamicCommandExceptionType NOT_LIVING = new DynamicCommandExceptionType(id -> gray(class_2561.method_43469("commands.morphy.error.not_living", String.valueOf(id))));
    /**
     * Offers every ID whose full text contains the lowercased input, so typing "zom" matches in
     * any namespace and not only as a prefix. Entity IDs are added before block IDs, and each
     * passes the same test parseMorph applies. Every suggestion request builds an instance for
     * each matching entity ID through isTransformable.
     */
    private static final SuggestionProvider<class_2168> MORPH_SUGGESTIONS = (context, builder) -> {
        String remaining = builder.getRemainingLowerCase();
        class_7923.field_41177.method_10235().stream()
            .filter(id -> id.toString().contains(remaining))
            .filter(id -> isTransformable(context.getSource(), id))
            .map(class_2960::toString)
            .forEach(builder::suggest);
        class_7923.field_41175.method_10235().stream()
            .filter(id -> id.toString().contains(remaining))
            .filter(MorphCommand::isTransformableBlock)
            .map(class_2960::toString)
            .forEach(builder::suggest);
        return builder.buildFuture();
    };

    private MorphCommand() {
    }

    /**
     * Without a targets argument, both the clear and normal literals run clearSelf, and mobs
     * repeats menu so both open the entity list. Page arguments have a minimum of 1, and leaving
     * one out opens page 1. The requires check on the root gates every subcommand, menus included.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("morph")
            .requires(class_2170.method_71774(class_2170.field_31839))
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9244("morph", class_2232.method_9441())
                    .suggests(MORPH_SUGGESTIONS)
                    .executes(ctx -> morphSelf(ctx, "morph"))
                    .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(ctx -> morphTargets(ctx, "morph")))))
            .then(class_2170.method_9247("clear")
                .executes(MorphCommand::clearSelf)
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                    .executes(MorphCommand::clearTargets)))
            .then(class_2170.method_9247("normal")
                .executes(MorphCommand::clearSelf))
            .then(class_2170.method_9247("menu")
                .executes(ctx -> openMenu(ctx, 1))
                .then(class_2170.method_9244("page", IntegerArgumentType.integer(1))
                    .executes(ctx -> openMenu(ctx, IntegerArgumentType.getInteger(ctx, "page")))))
            .then(class_2170.method_9247("blocks")
                .executes(ctx -> openBlockMenu(ctx, 1))
                .then(class_2170.method_9244("page", IntegerArgumentType.integer(1))
                    .executes(ctx -> openBlockMenu(ctx, IntegerArgumentType.getInteger(ctx, "page")))))
            .then(class_2170.method_9247("mobs")
                .executes(ctx -> openMenu(ctx, 1))
                .then(class_2170.method_9244("page", IntegerArgumentType.integer(1))
                    .executes(ctx -> openMenu(ctx, IntegerArgumentType.getInteger(ctx, "page"))))));
    }

    /**
     * Wraps the executing player in a one-element list so self and targets both go through
     * setMorph.
     */
    private static int morphSelf(CommandContext<class_2168> ctx, String arg) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        return setMorph(ctx.getSource(), List.of(player), parseMorph(ctx, arg));
    }

    private static int morphTargets(CommandContext<class_2168> ctx, String arg) throws CommandSyntaxException {
        return setMorph(ctx.getSource(), class_2186.method_9312(ctx, "targets"), parseMorph(ctx, arg));
    }

    /**
     * Applies the same ID to every target in order and returns the count as the command result.
     * For example, a selector matching 3 players morphs all three, reports "3" in the message and
     * returns 3.
     */
    private static int setMorph(class_2168 source, Collection<class_3222> targets, class_2960 id) {
        for (class_3222 target : targets) {
            MorphState.setMorph(target, id);
        }
        source.method_9226(() -> gray(class_2561.method_43469("commands.morphy.set.success", id.toString(), Integer.toString(targets.size()))), false);
        return targets.size();
    }

    private static int clearSelf(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        return clear(ctx.getSource(), List.of(player));
    }

    private static int clearTargets(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        return clear(ctx.getSource(), class_2186.method_9312(ctx, "targets"));
    }

    /**
     * Mirrors setMorph: clears every target and returns how many were cleared, which is also the
     * number shown in the message.
     */
    private static int clear(class_2168 source, Collection<class_3222> targets) {
        for (class_3222 target : targets) {
            MorphState.clearMorph(target);
        }
        source.method_9226(() -> gray(class_2561.method_43469("commands.morphy.clear.success", Integer.toString(targets.size()))), false);
        return targets.size();
    }

    /**
     * Sorting by the ID string gives each page number the same entries on every call. The whole
     * list and the requested page go to the client with the block flag false, and the page is not
     * checked against the list length here. The result is the number of listed entries.
     */
    private static int openMenu(CommandContext<class_2168> ctx, int page) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_9207();
        List<class_2960> mobs = class_7923.field_41177.method_10235().stream()
            .filter(id -> isTransformable(source, id))
            .sorted(Comparator.comparing(class_2960::toString))
            .toList();
        MorphNetBridge.sendMenu(player, new MorphMenuPayload(mobs, page, false));
        return mobs.size();
    }

    /**
     * Works like openMenu but lists block IDs that pass isTransformableBlock and sets the block
     * flag true.
     */
    private static int openBlockMenu(CommandContext<class_2168> ctx, int page) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_9207();
        List<class_2960> blocks = class_7923.field_41175.method_10235().stream()
            .filter(MorphCommand::isTransformableBlock)
            .sorted(Comparator.comparing(class_2960::toString))
            .toList();
        MorphNetBridge.sendMenu(player, new MorphMenuPayload(blocks, page, true));
        return blocks.size();
    }

    /**
     * Every feedback and error message in this class goes through here, so they share the
     * class_124.field_1080 formatting.
     */
    private static class_2561 gray(class_2561 message) {
        return message.method_27661().method_27692(class_124.field_1080);
    }

    /**
     * Entity IDs are checked first. A registered entity type must create a class_1309 instance,
     * otherwise the command fails with NOT_LIVING and never reaches the block check. Only IDs
     * absent from the entity registry are tried as blocks, and an ID matching neither fails with
     * UNKNOWN_MORPH. Unlike isTransformable, an exception thrown while creating the instance is
     * not caught here.
     */
    private static class_2960 parseMorph(CommandContext<class_2168> ctx, String arg) throws CommandSyntaxException {
        class_2960 id = class_2232.method_9443(ctx, arg);
        if (id == null) {
            // A null parse result is reported with the literal text "null" as the ID.
            throw UNKNOWN_MORPH.create("null");
        }
        if (class_7923.field_41177.method_10250(id)) {
            class_1299<?> type = class_7923.field_41177.method_63535(id);
            if (type.method_5883(ctx.getSource().method_9225(), class_3730.field_16462) instanceof class_1309 living) {
                // The instance is used only for the type check; method_31472 is called on it
                // before the ID is returned.
                living.method_31472();
                return id;
            }
            throw NOT_LIVING.create(id);
        }
        if (isTransformableBlock(id)) {
            return id;
        }
        throw UNKNOWN_MORPH.create(id);
    }

    // Creates a throwaway instance to check that the entity type is a living entity.
    private static boolean isTransformable(class_2168 source, class_2960 id) {
        // The type is looked up outside the try, so only failures while creating or checking the
        // instance are turned into false.
        class_1299<?> type = class_7923.field_41177.method_63535(id);
        try {
            // A null result and a non-class_1309 instance both fail the instanceof test and return
            // false.
            if (!(type.method_5883(source.method_9225(), class_3730.field_16462) instanceof class_1309 living)) {
                return false;
            }
            living.method_31472();
            return true;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * Checking method_10250 first means unregistered IDs return false before any lookup.
     * Registered blocks qualify only when method_26215 is false for their method_9564 state.
     */
    private static boolean isTransformableBlock(class_2960 id) {
        return class_7923.field_41175.method_10250(id)
            && !class_7923.field_41175.method_63535(id).method_9564().method_26215();
    }
}
