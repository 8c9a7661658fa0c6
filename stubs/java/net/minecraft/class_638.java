package net.minecraft;

import java.util.UUID;

/** Stand-in of Minecraft's ClientWorld. */
public class class_638 extends class_1937 {
    @Override
    public boolean method_8608() {
        return true;
    }

    public class_1657 method_18470(UUID id) {
        return method_8390(class_1657.class, null, player -> player.method_5667().equals(id)).stream().findFirst().orElse(null);
    }
}
