package net.minecraft;

/** Stand-in of Minecraft's HostileEntity. */
public class class_1588 extends class_1314 implements class_1569 {
    public class_1588(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
