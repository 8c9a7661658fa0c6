package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in of Minecraft's PlayerEntity: a named player (offline, name-based UUID), abilities and permissions. */
public abstract class class_1657 extends class_11890 {
    public final String name;
    public class_12096 permissions = class_12096.field_63207;
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        // This is always the offline name-based UUID; Minecraft takes the UUID from the player's
        // game profile.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public void method_7355() {
    }

    public class_12096 method_75004() {
        return permissions;
    }

    @Override
    public boolean method_6101() {
        return !abilities.field_7479 && super.method_6101();
    }
}
