package net.minecraft;

/** Stand-in of Minecraft's WaterCreatureEntity. */
public class class_1480 extends class_1314 {
    public class_1480(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
