package com.belrenor.util;

// The numbers 1 to n, for filling the event tables by type.
public final class ArrayUtils {
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }

    // The table index of a type from values(n): types count from 1, tables from 0.
    public static int typeAt(int type) {
        return type - 1;
    }
}
