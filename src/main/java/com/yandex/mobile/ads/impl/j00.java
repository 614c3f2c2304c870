package com.yandex.mobile.ads.impl;

/** Orders whole numbers (evbelor.vfito.IntegerComparator hands each comparison here). */
public final class j00 {
    private j00() {
    }

    /** Ascending order, the plainest that the name-less caller allows. */
    public static int compare(Integer first, Integer second) {
        return Integer.compare(first, second);
    }
}
