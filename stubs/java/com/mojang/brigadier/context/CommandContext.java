package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in of Brigadier's CommandContext: the source and the parsed arguments. */
public class CommandContext<S> {
    public final Map<String, Object> arguments = new HashMap<>();
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        // Here int.class never matches; Brigadier maps primitives to their wrappers.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("No such argument '" + name + "' of type " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
