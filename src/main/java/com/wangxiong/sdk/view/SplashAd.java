/*
 * Part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a splash ad, handed on to the mediation
 * layer's SplashAdWrapper. loadAd starts its waterfall; once it has loaded, it is shown as soon as
 * its container is on screen (a container not yet attached, like the hot-start splash's offscreen
 * one, shows when a screen attaches it). setLoadTimeOut is in seconds.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wangxiong.sdk.callBack.SplashAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

import ads.loader.SplashAdWrapper;

public class SplashAd {
    private final SplashAdWrapper loader;

    public SplashAd(Activity activity, String adId, ViewGroup container, SplashAdCallBack callBack) {
        loader = new SplashAdWrapper(activity, adId, container, new MainSplashAdCallBack() {
            @Override public void onAdLoaded() {
                callBack.onAdLoaded();
                showWhenOnScreen(container);
            }
            @Override public void onAdComplete() { callBack.onAdComplete(); }
            @Override public void onAdSkipped() { callBack.onAdSkipped(); }
            @Override public void onAdShow(AdInfo info) { callBack.onAdShow(info); }
            @Override public void onAdClick() { callBack.onAdClick(); }
            @Override public void onAdClose() { callBack.onAdClose(); }
            @Override public void onAdFail(int code, String msg) { callBack.onAdFail(code, msg); }
        });
    }

    /** Shows the loaded ad now if its container is on screen, else once a screen attaches it. */
    private void showWhenOnScreen(ViewGroup container) {
        if (container.isAttachedToWindow()) {
            loader.showAd();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                if (!loader.isDestroyed) loader.showAd();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void loadAd() {
        loader.resetState();
    }

    public void setLoadTimeOut(int seconds) {
        loader.timeoutMs = seconds;
    }

    public boolean isExpired() {
        return loader.isCurrentAdExpired();
    }

    public void destroy() {
        loader.isDestroyed = true;
    }
}
