package net.minecraft;

/** Stand-in of Minecraft's PacketDecoder. */
public interface class_9141<I, T> {
    T decode(I buf);
}
