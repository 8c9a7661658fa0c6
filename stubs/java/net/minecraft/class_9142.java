package net.minecraft;

/** Stand-in of Minecraft's PacketEncoder. */
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
