package net.minecraft;

/** Stand-in of Minecraft's PermissionCheck. */
public interface class_12090 {
    boolean method_75022(class_12096 permissions);
}
