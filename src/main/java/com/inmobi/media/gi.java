package com.inmobi.media;

/** Maps an ad value {@link oi} (evbelor.vfito.InMobiAdMapper and InMobiFunction hand them here). */
public final class gi {
    private gi() {
    }

    /** No member of oi is read by any caller: the plainest mapping hands the value on as it is. */
    public static Object a(oi value) {
        return value;
    }

    /** As {@link #a(oi)}. */
    public static Object c(oi value) {
        return value;
    }
}
