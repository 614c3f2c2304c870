package com.yandex.mobile.ads.impl;

/** Turns an ad info {@link ov} into text (evbelor.vfito.AdInfoStringMapper implements it). */
public interface pm {
    String a(ov info);

    /** No member of ov is read by any caller: the plainest text is the value's own. */
    static String format(ov info) {
        return String.valueOf(info);
    }
}
