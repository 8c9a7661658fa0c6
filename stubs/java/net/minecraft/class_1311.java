package net.minecraft;

/** Stand-in of Minecraft's SpawnGroup. */
public enum class_1311 {
    field_6302, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, MISC
}
