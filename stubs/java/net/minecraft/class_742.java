package net.minecraft;

/** Stand-in of Minecraft's AbstractClientPlayerEntity: a player as a client sees it. */
public class class_742 extends class_1657 {
    public class_742(class_638 world, String name) {
        super(world, name);
    }
}
