package net.minecraft;

/** Stand-in of Minecraft's GameMode. */
public enum class_1934 {
    SURVIVAL, field_9220, ADVENTURE, field_9219
}
