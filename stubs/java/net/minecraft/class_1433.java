package net.minecraft;

/** Stand-in of Minecraft's DolphinEntity. */
public class class_1433 extends class_9866 {
    public class_1433(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
