/*
 * A BaseWebView for the promo page, with JavaScript on, scroll bars, zoom and over-scroll turned
 * off, and the given client set when it is created. On destroy it unlinks the client's handler and
 * listener first, so client callbacks that come late reach nobody. Touch events are reported to
 * DetectTouchUtils before the normal dispatch.
 */
package com.fyber.inneractive.sdk.flow.storepromo.controller.webview;

import android.view.MotionEvent;
import android.view.View;

import com.SigL360;
import com.fyber.inneractive.sdk.web.BaseWebView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class StorePromoWebView extends BaseWebView {
    /**
     * Kept so that destroy can unlink the client's handler and listener.
     */
    public final StorePromoWebViewClient client;

    public StorePromoWebView(final StorePromoWebViewClient client) {
        this.client = client;
        this.setWebViewClient(client);
        this.getSettings().setJavaScriptEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalScrollbarOverlay(false);
        this.setVerticalScrollBarEnabled(false);
        this.setVerticalScrollbarOverlay(false);
        this.getSettings().setSupportZoom(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final void destroy() {
        final StorePromoWebViewClient client = this.client;
        // The client checks both references for null before each use, so clearing them before
        // super.destroy drops any error or URL call raised during teardown.
        client.handler = null;
        client.listener = null;
        super.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch(SigL360.d(1694), this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        SigL360.d(1694);
        if (!true) {
            this.setMeasuredDimension(0, 0);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
