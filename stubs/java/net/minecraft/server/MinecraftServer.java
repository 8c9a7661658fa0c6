package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** Stand-in of Minecraft's integrated server: one world, its players and its commands. */
public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    public final class_3324 playerManager = new class_3324();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_3324 method_3760() {
        return playerManager;
    }
}
