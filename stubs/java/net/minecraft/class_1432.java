package net.minecraft;

/** Stand-in of Minecraft's Flutterer marker interface. */
public interface class_1432 {
}
