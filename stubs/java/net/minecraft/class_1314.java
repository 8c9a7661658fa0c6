package net.minecraft;

/** Stand-in of Minecraft's PathAwareEntity. */
public class class_1314 extends class_1308 {
    public class_1314(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
