package com.yandex.mobile.ads.impl;

/** A callback that takes one value (evbelor.vfito.AdEventConsumer implements it). */
public interface nr {
    void accept(Object value);
}
