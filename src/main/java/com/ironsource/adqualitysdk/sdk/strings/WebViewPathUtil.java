package com.ironsource.adqualitysdk.sdk.strings;

import android.webkit.WebView;

/** A watched WebView is named by the page it shows. */
public final class WebViewPathUtil extends JsonPathUtil {
    @Override
    public String describe(Object target) {
        return target instanceof WebView ? ((WebView) target).getUrl() : null;
    }
}
