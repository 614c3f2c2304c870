package com.belrenor.sdk.basead.express.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

// The SDK's web view base: remembers when it was destroyed, so that scripts are no longer loaded into it.
public class BaseWebView extends WebView {
    private boolean destroyed;
    /** When the user last touched the page (ms): a navigation soon after it counts as a click. */
    public long lastTouchTime;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
