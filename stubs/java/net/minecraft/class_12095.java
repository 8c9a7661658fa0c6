package net.minecraft;

import java.util.function.Predicate;

/** Stand-in of Minecraft's PermissionSourcePredicate: a permission check on a command source. */
public record class_12095<T extends class_12097>(class_12090 check) implements Predicate<T> {
    @Override
    public boolean test(T source) {
        return check.method_75022(source.method_75037());
    }
}
