package com.brilano.sdk.core.basead.ui.web;

import android.content.Context;
import android.webkit.WebView;

/** The landing page's WebView; focusable so pages take input. */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
