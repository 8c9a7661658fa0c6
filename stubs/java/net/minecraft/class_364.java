package net.minecraft;

/** Stand-in of Minecraft's Element. */
public interface class_364 {
}
