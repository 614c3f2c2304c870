package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A template's native end card: the view the page creates through its bridge
 * (jsbridge.NativeViewBridge), tapped through webbridge2.NativeClickHandler. Its fields keep the
 * single-letter names its callers read: d is its instance id, F its unit id, H the page that made it.
 */
public class AnythinkBTNativeEC extends FrameLayout {
    public String d;
    public String F;
    public WebView H;

    public AnythinkBTNativeEC(Context context) {
        super(context);
    }

    public void setInstanceId(String instanceId) {
        this.d = instanceId;
    }

    public void setUnitId(String unitId) {
        this.F = unitId;
    }

    public void setCreateWebView(WebView webView) {
        this.H = webView;
    }
}
