package com.belrenor.web;

import android.webkit.ValueCallback;

/**
 * Hears the result of the script AdWebViewClient runs when a native advanced page starts
 * loading; the script's value is not used.
 */
public final class AdvertisingSignalProvider implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
    }
}
