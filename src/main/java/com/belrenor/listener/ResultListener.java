package com.belrenor.listener;

/** Hears where an ad page's click went: the url it leads to (null once the SDK opened it itself). */
public interface ResultListener {
    void onResult(String url, boolean handled);
}
