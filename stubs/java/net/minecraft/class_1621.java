package net.minecraft;

/** Stand-in of Minecraft's SlimeEntity. */
public class class_1621 extends class_1308 implements class_1569 {
    public class_1621(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
