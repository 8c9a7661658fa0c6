package net.minecraft;

import java.util.function.Consumer;

/** Stand-in of Minecraft's TextFieldWidget: its text, and a listener told of each change. */
public class class_342 extends class_339 {
    public String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 hint) {
        super(hint);
    }

    public void method_1852(String text) {
        // The text is not capped here. Minecraft's setText truncates it to the maximum length, 32
        // by default.
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    String draw() {
        return "search [" + text + "] (" + message.getString() + ")";
    }
}
