package com.belrenor.seek;

import java.util.Arrays;

import common.helpers.HashHelper;

/**
 * Equality and hash cover the whole data array, not just the offset..length window.
 */
public final class ByteChunk {

    public final int id;
    public final byte[] data;
    public final int offset;
    public final int length;

    /**
     * @param id      An identifier for the chunk.
     * @param data    The underlying byte array.
     * @param offset  The offset of the chunk in {@code data}.
     * @param length  The length of the chunk.
     */
    public ByteChunk(int id, byte[] data, int offset, int length) {
        this.id = id;
        // The array is kept as given, so later writes to it change equals and hashCode.
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ByteChunk chunk = (ByteChunk) other;
        return id == chunk.id && offset == chunk.offset && length == chunk.length
                && Arrays.equals(data, chunk.data);
    }

    @Override
    public int hashCode() {
        int result = 31 * id;
        // Hashes the full array contents to stay consistent with equals. The id enters
        // pre-multiplied by 31.
        result = HashHelper.mixArrayHash(data, result, 31) + offset;
        result = 31 * result + length;
        return result;
    }

}
