package com.applovin.impl;

/** Holds the one-value conversion {@link b} (evbelor.vfito.LongWrapperFunction implements it). */
public final class u3 {
    private u3() {
    }

    public interface b {
        Object a(Object value);
    }
}
