/*
 * Part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): an interstitial, handed on to the
 * mediation layer's InterstitialLoader. loadAd starts its waterfall, showAd shows the winner.
 * setLoadTimeOut is in seconds.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.wangxiong.sdk.WxSDK;
import com.wangxiong.sdk.callBack.InterstitialAdCallBack;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdInfo;

import ads.loader.InterstitialLoader;

public class InterstitialAdLoader {
    private final InterstitialLoader loader;

    public InterstitialAdLoader(Activity activity, String adId, InterstitialAdCallBack callBack) {
        WxSDK.lastInterstitialPosId = adId;
        loader = new InterstitialLoader(activity, adId, new MainInterstitialAdCallBack() {
            @Override public void onAdLoaded() { callBack.onAdLoaded(); }
            @Override public void onAdShow(AdInfo info) { callBack.onAdShow(info); }
            @Override public void onAdClick() { callBack.onAdClick(); }
            @Override public void onAdClose() { callBack.onAdClose(); }
            @Override public void onAdFail(int code, String msg) { callBack.onAdFail(code, msg); }
        });
    }

    public void loadAd() {
        loader.resetState();
    }

    public void showAd() {
        loader.showAd();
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
