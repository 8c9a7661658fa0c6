package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of Minecraft's Screen: its widgets, the focused one, and drawing them numbered. */
public abstract class class_437 {
    public final class_2561 title;
    public final List<class_364> children = new ArrayList<>();
    public class_364 focused;
    public class_310 field_22787;
    public int field_22789, field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_364 element) {
        focused = element;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Draws the widgets; buttons are numbered as the console clicks them. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only widgets among the children give output, as text lines. Minecraft's render paints
        // the background and every drawable.
        int number = 0;
        for (class_364 child : children) {
            if (child instanceof class_339 widget) {
                context.drawn.add((widget instanceof class_4185 ? "[" + number++ + "] " : "") + widget.draw());
            }
        }
    }

    public List<class_4185> buttons() {
        return children.stream().filter(class_4185.class::isInstance).map(class_4185.class::cast).toList();
    }
}
