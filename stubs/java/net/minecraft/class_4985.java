package net.minecraft;

/** Stand-in of Minecraft's StriderEntity. */
public class class_4985 extends class_1429 {
    public class_4985(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
