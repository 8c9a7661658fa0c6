package net.minecraft;

/** Stand-in of Minecraft's AnimalEntity. */
public class class_1429 extends class_1314 {
    public class_1429(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
