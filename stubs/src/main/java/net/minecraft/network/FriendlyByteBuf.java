// Stand-in for vanilla's FriendlyByteBuf: a plain growable byte buffer with separate read and write positions.
package net.minecraft.network;

import java.util.Arrays;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data = new byte[32];
    private int writer, reader;

    public FriendlyByteBuf writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writer++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("read past the end of the buffer (" + writer + " bytes)");
        return data[reader++];
    }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    /**
     * Writes x, y and z as three big-endian ints (12 bytes), unlike vanilla, which packs the
     * position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { // writeBlockPos
        return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
    }

    public BlockPos m_130135_() { // readBlockPos
        return new BlockPos(readInt(), readInt(), readInt());
    }
}
