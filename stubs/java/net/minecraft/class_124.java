package net.minecraft;

/** Stand-in of Minecraft's Formatting. */
public enum class_124 {
    field_1080
}
