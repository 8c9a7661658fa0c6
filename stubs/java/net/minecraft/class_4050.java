package net.minecraft;

/** Stand-in of Minecraft's EntityPose. */
public enum class_4050 {
    STANDING
}
