package com.belrenor.util;

// The numbers 1 to n, for filling the event tables by type.
public final class ArrayUtils {
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }
}
