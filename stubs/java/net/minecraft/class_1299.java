package net.minecraft;

import java.util.function.BiFunction;

/** Stand-in of Minecraft's EntityType: a small vanilla set, each with its class, spawn group and size. */
public final class class_1299<T extends class_1297> {
    static final class_7922<class_1299<?>> REGISTRY = new class_7922<>("pig");
    public static final class_1299<class_1588> field_6079 = register("spider", class_1588::new, class_1311.field_6302, 1.4F, 0.9F);
    public static final class_1299<class_1588> field_6084 = register("cave_spider", class_1588::new, class_1311.field_6302, 0.7F, 0.5F);
    public static final class_1299<class_1657> PLAYER = register("player", (type, world) -> null, class_1311.MISC, new class_4048(0.6F, 1.8F, 1.62F));

    static {
        // Only these types exist, and each is built as a broad base class, so a zombie is a plain
        // hostile entity, not Minecraft's zombie class.
        register("pig", class_1429::new, class_1311.CREATURE, 0.9F, 0.9F);
        register("cow", class_1429::new, class_1311.CREATURE, 0.9F, 1.4F);
        register("zombie", class_1588::new, class_1311.field_6302, 0.6F, 1.95F);
        register("husk", class_1588::new, class_1311.field_6302, 0.6F, 1.95F);
        register("drowned", class_1588::new, class_1311.field_6302, 0.6F, 1.95F);
        register("skeleton", class_1588::new, class_1311.field_6302, 0.6F, 1.99F);
        register("creeper", class_1588::new, class_1311.field_6302, 0.6F, 1.7F);
        register("piglin", class_1588::new, class_1311.field_6302, 0.6F, 1.95F);
        register("silverfish", class_1588::new, class_1311.field_6302, 0.4F, 0.3F);
        register("slime", class_1621::new, class_1311.field_6302, 0.52F, 0.52F);
        register("magma_cube", class_1589::new, class_1311.field_6302, 0.52F, 0.52F);
        register("blaze", class_1545::new, class_1311.field_6302, 0.6F, 1.8F);
        register("strider", class_4985::new, class_1311.CREATURE, 0.9F, 1.7F);
        register("bat", class_1308::new, class_1311.AMBIENT, 0.5F, 0.9F);
        register("bee", class_4466::new, class_1311.CREATURE, 0.7F, 0.6F);
        register("parrot", class_1429::new, class_1311.CREATURE, 0.5F, 0.9F);
        register("ghast", class_1588::new, class_1311.field_6302, 4.0F, 4.0F);
        register("phantom", class_1588::new, class_1311.field_6302, 0.9F, 0.5F);
        register("allay", class_1314::new, class_1311.CREATURE, 0.35F, 0.6F);
        register("cod", class_1480::new, class_1311.WATER_AMBIENT, 0.5F, 0.3F);
        register("salmon", class_1480::new, class_1311.WATER_AMBIENT, 0.7F, 0.4F);
        register("pufferfish", class_1480::new, class_1311.WATER_AMBIENT, 0.7F, 0.7F);
        register("tropical_fish", class_1480::new, class_1311.WATER_AMBIENT, 0.5F, 0.4F);
        register("squid", class_1477::new, class_1311.WATER_CREATURE, 0.8F, 0.8F);
        register("guardian", class_1577::new, class_1311.field_6302, 0.85F, 0.85F);
        register("dolphin", class_1433::new, class_1311.WATER_CREATURE, 0.9F, 0.6F);
        register("item", class_1297::new, class_1311.MISC, 0.25F, 0.25F);
    }

    private final class_2960 id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final class_1311 group;
    private final class_4048 dimensions;

    private class_1299(class_2960 id, BiFunction<class_1299<T>, class_1937, T> factory, class_1311 group, class_4048 dimensions) {
        this.id = id;
        this.factory = factory;
        this.group = group;
        this.dimensions = dimensions;
    }

    /** Adds an entity type to the registry, as a mod would. */
    public static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory, class_1311 group, float width, float height) {
        return register(id, factory, group, class_4048.method_18385(width, height));
    }

    private static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory, class_1311 group, class_4048 dimensions) {
        return REGISTRY.register(class_2960.method_60654(id), new class_1299<>(class_2960.method_60654(id), factory, group, dimensions));
    }

    public T method_5883(class_1937 world, class_3730 reason) {
        // This ignores the spawn reason and skips Minecraft's feature flag check, so only the
        // player type gives null.
        return factory.apply(this, world);
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return type.id;
    }

    public class_1311 method_5891() {
        return group;
    }

    public class_2561 method_5897() {
        // Minecraft returns a translatable name, but here the name comes from the id.
        return id.readableName();
    }

    public class_4048 method_18386() {
        return dimensions;
    }
}
