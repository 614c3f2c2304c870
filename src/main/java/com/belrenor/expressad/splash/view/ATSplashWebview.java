package com.belrenor.expressad.splash.view;

import android.content.Context;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

/**
 * The splash ad's page: a bridge web view that remembers which request's page it holds, so the
 * same page can be shown again without a reload.
 */
public class ATSplashWebview extends WindVaneWebView {
    private String requestId;

    public ATSplashWebview(Context context) {
        super(context);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
