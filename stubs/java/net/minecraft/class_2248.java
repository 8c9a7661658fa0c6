package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in of Minecraft's Block: a small vanilla set with the properties the mod orients. */
public class class_2248 implements class_1935 {
    static final class_7922<class_2248> REGISTRY = new class_7922<>("air");
    public static final class_2248 AIR = register("air");

    static {
        // Only these blocks exist, each with only the listed properties. Minecraft's furnace, for
        // one, also has a lit property.
        register("stone");
        register("oak_log", class_2741.field_12496, class_2350.class_2351.Y);
        register("furnace", class_2741.field_12481, class_2350.field_11043);
        register("piston", class_2741.field_12525, class_2350.field_11043);
        register("oak_door", class_2741.field_12481, class_2350.field_11043, class_2741.field_12533, class_2756.LOWER);
        register("tall_grass", class_2741.field_12533, class_2756.LOWER);
        register("skeleton_skull", class_2741.field_12532, 0);
    }

    private final class_2960 id;
    private final class_2680 defaultState;

    private class_2248(class_2960 id, Map<class_2769<?>, Comparable<?>> defaults) {
        this.id = id;
        this.defaultState = new class_2680(this, defaults);
    }

    /** Adds a block with its properties and their default values, given in pairs. */
    private static class_2248 register(String id, Object... defaults) {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (int i = 0; i < defaults.length; i += 2) {
            values.put((class_2769<?>) defaults[i], (Comparable<?>) defaults[i + 1]);
        }
        return REGISTRY.register(class_2960.method_60654(id), new class_2248(class_2960.method_60654(id), values));
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_5250 method_9518() {
        // The name is built as English text from the id's path. Minecraft gives a translatable
        // text instead.
        return id.readableName();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
