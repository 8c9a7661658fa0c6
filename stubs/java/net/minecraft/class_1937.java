package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/** Stand-in of Minecraft's World: the entities in it. */
public abstract class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public abstract boolean method_8608();

    public MinecraftServer method_8503() {
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity)).toList();
    }
}
