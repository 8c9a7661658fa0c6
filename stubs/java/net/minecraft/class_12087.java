package net.minecraft;

/** Stand-in of Minecraft's Permission. */
public interface class_12087 {
}
