package com.yandex.mobile.ads.impl;

/** Maps a native ad value (evbelor.vfito.NativeAdMapper hands each one here). */
public final class t11 {
    private t11() {
    }

    /** No member of o52 is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object map(o52 value) {
        return value;
    }
}
