package com.applovin.impl.sdk.ad;

import com.applovin.impl.j5;

/** Maps a {@link j5} (evbelor.vfito.AppLovinAdFunction hands each one here). */
public final class b {
    private b() {
    }

    /** No member of j5 is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object map(j5 value) {
        return value;
    }
}
