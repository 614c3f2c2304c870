package com.yandex.mobile.ads.impl;

/** Makes the extractors {@link s70} for one media (evbelor.vfito's *Provider factories implement it). */
public interface w70 {
    s70[] a();
}
