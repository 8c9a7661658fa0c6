package net.minecraft;

/** Stand-in of Minecraft's RegistryKey. */
public record class_5321(class_2960 id) {
}
