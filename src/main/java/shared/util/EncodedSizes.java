package shared.util;

public final class EncodedSizes {
    /**
     * Whole blocks, rounded up, times the block's encoded size: (length + pad) / blockSize *
     * encodedBlockSize. With (4, 2, 3, 4), 4 bytes give 8 chars.
     */
    public static int encodedLength(int length, int pad, int blockSize, int encodedBlockSize) {
        return (length + pad) / blockSize * encodedBlockSize;
    }
}
