package net.minecraft;

/** Stand-in of Minecraft's InventoryScreen: draws an entity preview. */
public final class class_490 {
    private class_490() {
    }

    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float mouseX, float mouseY, class_1309 entity) {
        context.drawn.add("entity " + class_1299.method_5890(entity.method_5864()) + " size " + size);
    }
}
