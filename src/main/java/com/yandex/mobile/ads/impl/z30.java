package com.yandex.mobile.ads.impl;

/** Holds the listener {@link a_2} that evbelor.vfito.AdEventConsumer notifies through c(). */
public final class z30 {
    public interface a_2 {
        void c();
    }
}
