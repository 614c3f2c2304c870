package com.fyber.inneractive.sdk.web;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.AppContextHolder;

/**
 * The SDK's web view base: built on the SDK's application context, it keeps the tracking of the
 * last click on it and runs scripts in its page.
 */
public class BaseWebView extends WebView {
    private AdTracking lastClickedLocation;

    public BaseWebView() {
        super(AppContextHolder.context);
    }

    /** The tracking of the last click on this view, or null before any click. */
    public AdTracking getLastClickedLocation() {
        return this.lastClickedLocation;
    }

    /** Runs the script in the loaded page. */
    public void loadJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.lastClickedLocation = new AdTracking();
        }
        return super.dispatchTouchEvent(event);
    }
}
