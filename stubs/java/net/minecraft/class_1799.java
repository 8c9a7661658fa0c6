package net.minecraft;

/** Stand-in of Minecraft's ItemStack. */
public record class_1799(class_1935 item) {
}
