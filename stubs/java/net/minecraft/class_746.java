package net.minecraft;

/** Stand-in of Minecraft's ClientPlayerEntity: the client's own player. */
public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_638 world, String name, class_634 networkHandler) {
        super(world, name);
        this.field_3944 = networkHandler;
    }
}
