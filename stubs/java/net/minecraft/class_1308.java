package net.minecraft;

/** Stand-in of Minecraft's MobEntity: a mob that can target another living entity; no AI. */
public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }
}
