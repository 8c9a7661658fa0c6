package net.minecraft;

/** Stand-in of Minecraft's Property: a named block state property. */
public final class class_2769<T extends Comparable<T>> {
    final String name;

    class_2769(String name) {
        this.name = name;
    }
}
