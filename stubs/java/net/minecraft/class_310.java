package net.minecraft;

import java.util.concurrent.Executor;

/** Stand-in of Minecraft's MinecraftClient: its world, player, open screen and renderers; one thread. */
public class class_310 implements Executor {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    private final class_898 renderDispatcher = new class_898();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen sized like a 1920x1080 window at GUI scale 3. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 640, 360);
        }
    }

    public class_898 method_1561() {
        return renderDispatcher;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
