package net.minecraft;

/** Stand-in of Minecraft's ItemConvertible. */
public interface class_1935 {
}
