package com.yandex.mobile.ads.impl;

/** A one-argument mapping (evbelor.vfito.NativeAdMapper implements it). */
public interface xd0 {
    Object apply(Object value);
}
