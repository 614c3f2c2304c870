package com.kwai.network.core;

/**
 * The proto reader's shared helpers: the empty arrays it gives for empty or absent repeated fields,
 * and the count of a repeated field's consecutive elements.
 */
public final class AudSignalProvider {
    public static final byte[] EMPTY = new byte[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final String[] EMPTY_STRINGS = new String[0];

    private AudSignalProvider() {
    }

    /**
     * The reader stands just after the first element's tag: counts that element and every element
     * right after it with the same tag, then moves the reader back to where it stood.
     */
    public static int getRepeatedFieldArrayLength(CodedInputReader input, int tag) {
        int arrayLength = 1;
        int startPos = input.getTotalBytesRead();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        input.setPosition(startPos);
        return arrayLength;
    }
}
