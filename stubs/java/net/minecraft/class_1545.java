package net.minecraft;

/** Stand-in of Minecraft's BlazeEntity. */
public class class_1545 extends class_1588 {
    public class_1545(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
