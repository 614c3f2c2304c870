package com.applovin.impl;

/** Maps a {@link j5} (evbelor.vfito.ConvertFunction hands each one here). */
public final class a3 {
    private a3() {
    }

    /** No member of j5 is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object map(j5 value) {
        return value;
    }
}
