package net.minecraft;

/** Stand-in of Minecraft's PermissionSource. */
public interface class_12097 {
    class_12096 method_75037();
}
