package net.minecraft;

/** Stand-in of Minecraft's GuardianEntity. */
public class class_1577 extends class_1588 {
    public class_1577(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
