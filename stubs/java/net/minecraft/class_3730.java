package net.minecraft;

/** Stand-in of Minecraft's SpawnReason. */
public enum class_3730 {
    field_16462
}
