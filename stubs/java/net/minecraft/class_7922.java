package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in of Minecraft's DefaultedRegistry: entries by id; an unknown id gives the default entry. */
public final class class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final class_2960 defaultId;

    class_7922(String defaultId) {
        this.defaultId = class_2960.method_60654(defaultId);
    }

    <E extends T> E register(class_2960 id, E entry) {
        // A repeated id overwrites the earlier entry here. Minecraft's registry throws on a
        // duplicate key.
        entries.put(id, entry);
        return entry;
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    public T method_63535(class_2960 id) {
        return entries.getOrDefault(id, entries.get(defaultId));
    }
}
