package com.belrenor.webview2;

import android.webkit.ValueCallback;

/**
 * The result callback of the script that AdWebViewClient runs at each page start: the page's
 * answer is not used.
 */
public final class AcSignals implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
    }
}
