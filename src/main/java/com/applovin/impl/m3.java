package com.applovin.impl;

/** Maps a {@link j5} (evbelor.vfito.ApplovinMapper hands each one here). */
public final class m3 {
    private m3() {
    }

    /** No member of j5 is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object map(j5 value) {
        return value;
    }
}
