package net.minecraft;

/** Stand-in of Minecraft's DamageSources. */
public class class_8109 {
    public class_1282 method_48834() {
        return new class_1282(class_8111.DRY_OUT);
    }
}
