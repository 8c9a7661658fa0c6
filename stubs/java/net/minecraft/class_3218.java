package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in of Minecraft's ServerWorld. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }
}
