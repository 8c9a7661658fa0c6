package net.minecraft;

/** Stand-in of Minecraft's CameraRenderState. */
public class class_12075 {
}
