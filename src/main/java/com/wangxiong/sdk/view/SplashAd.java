/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a splash ad. It loads, then
 * shows itself in its container as soon as the container is on screen (a container that is not yet
 * attached, like the hot-start splash's offscreen one, shows when a screen attaches it), and closes
 * after SHOW_MS.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wangxiong.sdk.WxSDK;
import com.wangxiong.sdk.callBack.SplashAdCallBack;
import com.yk.e.object.AdInfo;

public class SplashAd extends StandInAd {
    private final ViewGroup container;
    private final SplashAdCallBack callBack;
    private View adView;
    private boolean closed;
    private final Runnable closeTask = this::close;

    public SplashAd(Activity activity, String adId, ViewGroup container, SplashAdCallBack callBack) {
        super(activity, adId);
        this.container = container;
        this.callBack = callBack;
    }

    public void loadAd() {
        load(() -> {
            callBack.onAdLoaded();
            if (container.isAttachedToWindow()) {
                show();
            } else {
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        container.removeOnAttachStateChangeListener(this);
                        show();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        });
    }

    /** A splash is spent once it has closed or was destroyed; a loading one is still usable. */
    @Override
    public boolean isExpired() {
        return closed || destroyed;
    }

    private void show() {
        if (shown || destroyed) return;
        shown = true;
        adView = placeholder(Color.rgb(0x1E, 0x3A, 0x8A));
        adView.setOnClickListener(v -> callBack.onAdClick());
        container.addView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callBack.onAdShow(new AdInfo());
        WxSDK.post(closeTask, SHOW_MS);
    }

    private void close() {
        if (closed || destroyed) return;
        closed = true;
        container.removeView(adView);
        callBack.onAdComplete();
        callBack.onAdClose();
    }

    @Override
    public void destroy() {
        super.destroy();
        WxSDK.cancel(closeTask);
        if (adView != null) container.removeView(adView);
    }
}
