package com.belrenor.advanced;

/**
 * Hears the links the native advanced page follows (web.AdWebViewClient hands each tapped link
 * to it); nativeadvanced.AdClickHandler is the one the session hands in.
 */
public interface AdEventListener {
    void handleClick(String url, boolean fromPage);
}
