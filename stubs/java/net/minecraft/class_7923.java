package net.minecraft;

/** Stand-in of Minecraft's Registries: the block and entity type registries. */
public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = class_2248.REGISTRY;
    public static final class_7922<class_1299<?>> field_41177 = class_1299.REGISTRY;

    private class_7923() {
    }
}
