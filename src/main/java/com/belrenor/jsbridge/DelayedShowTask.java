package com.belrenor.jsbridge;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.jsbridge2.BridgeContext;

/**
 * Runs a page's delayed show (NativeViewBridge.showViewDelayed) once its delay is over: the page
 * that asked is laid out at its rect and size (dp, -999 or 0 for what it leaves to the layout) and
 * made visible, and the page hears success, or failure when it has no view.
 */
public final class DelayedShowTask implements Runnable {
    public final NativeViewBridge bridge;
    public final Object context;
    public final String scope;
    public final Rect rect;
    public final int width;
    public final int height;

    public DelayedShowTask(NativeViewBridge bridge, Object context, String scope, Rect rect, int width, int height) {
        this.bridge = bridge;
        this.context = context;
        this.scope = scope;
        this.rect = rect;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            WindVaneWebView page = context instanceof BridgeContext ? ((BridgeContext) context).webView : null;
            if (page == null) {
                NativeViewBridge.sendFailure(context, scope);
                return;
            }
            ViewGroup.LayoutParams params = page.getLayoutParams();
            if (params != null) {
                page.setLayoutParams(NativeViewBridge.layoutParamsWithRect(params, rect, width, height));
            }
            page.setVisibility(View.VISIBLE);
            NativeViewBridge.sendSuccess(context, scope);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }
}
