package net.minecraft;

/** Stand-in of Minecraft's PermissionPredicate (permission set). */
public interface class_12096 {
    class_12096 field_63207 = permission -> false;
    class_12096 field_63208 = permission -> true;

    boolean hasPermission(class_12087 permission);
}
