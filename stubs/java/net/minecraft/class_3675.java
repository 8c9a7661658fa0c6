package net.minecraft;

/** Stand-in of Minecraft's InputUtil. */
public final class class_3675 {
    private class_3675() {
    }

    /** Stand-in of InputUtil.Type. */
    public enum class_307 {
        field_1668
    }
}
