package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Stand-in of Minecraft's BlockState: a block and its property values, written like minecraft:oak_log[axis=x]. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public boolean method_26215() {
        return block == class_2248.AIR;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!method_28498(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.name + " on " + this);
        }
        // This makes a new object on each call, unlike Minecraft's shared states, and accepts any
        // value, not just the property's allowed ones.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream()
            .map(entry -> entry.getKey().name + "=" + entry.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
