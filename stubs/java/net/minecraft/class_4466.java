package net.minecraft;

/** Stand-in of Minecraft's BeeEntity. */
public class class_4466 extends class_1429 implements class_1432 {
    public class_4466(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
