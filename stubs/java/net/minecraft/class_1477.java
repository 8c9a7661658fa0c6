package net.minecraft;

/** Stand-in of Minecraft's SquidEntity. */
public class class_1477 extends class_9866 {
    public class_1477(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
