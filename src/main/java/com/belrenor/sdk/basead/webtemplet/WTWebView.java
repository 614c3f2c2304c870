package com.belrenor.sdk.basead.webtemplet;

import com.belrenor.timer.ViewCleaner;

import android.content.Context;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.sdk.basead.express.web.BaseWebView;
import com.belrenor.webbridge4.WebViewEventListener;

// The web template's page view: the ad and request it shows, the page listener its client delegate reads,
// when its first page started; it reports page errors with the ad's request and is released once.
public class WTWebView extends BaseWebView {
    public AdRequestInfo adRequest;
    public BaseAdData adData;
    public WebViewEventListener webEventListener;
    public long pageStartTime;

    public WTWebView(Context context) {
        super(context);
    }

    /** A page error, reported with the ad's request as an error event of the given type. */
    public void reportWebError(String type, String message) {
        EventLogger.logErrorEvent(adData, adRequest, type, message);
    }

    /** The template failed to show: reported like a page error. */
    public void h5ShowException(String message) {
        reportWebError("", message);
    }

    /** Leaves its parent and is destroyed; a released view loads no more scripts. */
    public void release() {
        if (isDestroyed()) {
            return;
        }
        webEventListener = null;
        ViewCleaner.removeFromParent(this);
        stopLoading();
        destroy();
    }
}
