package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in of Minecraft's RegistryByteBuf, backed by a plain byte buffer. */
public class class_9129 {
    /**
     * The buffer is fixed at 65536 bytes, so writing more throws BufferOverflowException.
     * Minecraft's Netty-backed buffer grows instead.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public void method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        bytes.put((byte) value);
    }

    public int method_10816() {
        int value = 0;
        // There is no length limit here. Minecraft's readVarInt throws once a VarInt runs past
        // five bytes.
        for (int shift = 0; ; shift += 7) {
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if (next >= 0) {
                return value;
            }
        }
    }

    public void method_52964(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public void method_10797(UUID id) {
        bytes.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID method_10790() {
        UUID id = new UUID(bytes.getLong(readIndex), bytes.getLong(readIndex + 8));
        readIndex += 16;
        return id;
    }

    public void method_10812(class_2960 id) {
        byte[] text = id.toString().getBytes(StandardCharsets.UTF_8);
        method_10804(text.length);
        bytes.put(text);
    }

    public class_2960 method_10810() {
        int length = method_10816();
        String text = new String(bytes.array(), readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return class_2960.method_60654(text);
    }

    private byte readByte() {
        if (readIndex >= bytes.position()) {
            throw new IndexOutOfBoundsException("Read past the " + bytes.position() + " written bytes");
        }
        return bytes.get(readIndex++);
    }
}
