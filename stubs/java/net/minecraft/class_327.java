package net.minecraft;

/** Stand-in of Minecraft's TextRenderer. */
public class class_327 {
}
