package com.bytedance.sdk.component.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView the SDK's web view holders wrap (init.SdkInitializer's provider makes them). */
public class BH5WebView extends WebView {

    public BH5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BH5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
