package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Minecraft's DrawContext: records what it is asked to draw, in order; fills are not kept. */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack.item());
    }
}
