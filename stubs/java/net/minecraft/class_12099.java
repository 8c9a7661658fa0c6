package net.minecraft;

/** Stand-in of Minecraft's DefaultPermissions. */
public final class class_12099 {
    public static final class_12087 field_63210 = new class_12087() {
    };

    private class_12099() {
    }
}
