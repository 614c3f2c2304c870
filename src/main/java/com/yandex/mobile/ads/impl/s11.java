package com.yandex.mobile.ads.impl;

/** One media extractor; {@link #createExtractors()} is its factory (evbelor.vfito.SecondAdSdkProvider hands it on as a {@link w70}). */
public final class s11 implements s70 {
    public static s70[] createExtractors() {
        return new s70[] {new s11()};
    }
}
