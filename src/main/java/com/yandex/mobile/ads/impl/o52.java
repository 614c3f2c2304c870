package com.yandex.mobile.ads.impl;

/** The native ad value that {@link t11} maps; its one caller (evbelor.vfito.NativeAdMapper) reads no member of it. */
public class o52 {
}
