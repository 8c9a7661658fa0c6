package net.minecraft;

/** Stand-in of Minecraft's DoubleBlockHalf. */
public enum class_2756 {
    field_12609, LOWER;

    @Override
    public String toString() {
        return this == LOWER ? "lower" : "upper";
    }
}
