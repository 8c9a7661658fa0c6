package net.minecraft;

/** Stand-in of Minecraft's ButtonWidget. */
public class class_4185 extends class_339 {
    private final class_4241 action;

    private class_4185(class_2561 message, class_4241 action) {
        super(message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(new class_4185(message, action));
    }

    /** A click: only an active button does anything. */
    public void onPress() {
        // Minecraft's button runs its action on press without this check. There, active is tested
        // before a click reaches the press.
        if (field_22763) {
            action.onPress(this);
        }
    }

    @Override
    String draw() {
        return message.getString() + (field_22763 ? "" : " (inactive)");
    }

    /** Stand-in of ButtonWidget.PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in of ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_4185 button;

        class_7840(class_4185 button) {
            this.button = button;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
