package net.minecraft;

/** Stand-in of Minecraft's PlayerEntityRenderState. */
public class class_10055 extends class_10042 {
    public int field_53528;
}
