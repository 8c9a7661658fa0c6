package net.minecraft;

/** Stand-in of Minecraft's ClickableWidget. */
public abstract class class_339 implements class_364 {
    public boolean field_22763 = true;
    public final class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    abstract String draw();
}
