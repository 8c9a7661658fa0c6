package net.minecraft;

/** Stand-in of Minecraft's Monster marker interface. */
public interface class_1569 {
}
