package com.yandex.mobile.ads.impl;

/** One media extractor; {@link #ydqcr77cL()} is its factory (evbelor.vfito.AdTemplateProvider hands it on as a {@link w70}). */
public final class n implements s70 {
    public static s70[] ydqcr77cL() {
        return new s70[] {new n()};
    }
}
