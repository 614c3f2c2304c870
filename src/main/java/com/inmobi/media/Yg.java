package com.inmobi.media;

/** Maps a {@link Zg} (evbelor.vfito.ZgFunction hands each one here). */
public final class Yg {
    private Yg() {
    }

    /** No member of Zg is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object a(Zg value) {
        return value;
    }
}
