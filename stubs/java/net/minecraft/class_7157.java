package net.minecraft;

/** Stand-in of Minecraft's CommandRegistryAccess. */
public interface class_7157 {
}
