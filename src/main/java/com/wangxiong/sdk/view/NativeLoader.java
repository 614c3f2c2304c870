/*
 * Part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a native ad in the SDK's own template,
 * handed on to the mediation layer's NaturalAdLoader. loadAd starts its waterfall and answers
 * loaded with the winner's view. setLoadTimeOut is in seconds.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.view.View;

import com.wangxiong.sdk.callBack.NativeAdCallBack;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.object.AdInfo;

import ads.loader.NaturalAdLoader;

public class NativeLoader {
    private final NaturalAdLoader loader;

    public NativeLoader(Activity activity, String adId, NativeAdCallBack callBack) {
        loader = new NaturalAdLoader(activity, adId, new MainNativeAdCallBack() {
            @Override public void onAdLoaded(View view) { callBack.onAdLoaded(view); }
            @Override public void onAdShow(AdInfo info) { callBack.onAdShow(info); }
            @Override public void onAdClick() { callBack.onAdClick(); }
            @Override public void onAdClose() { callBack.onAdClose(); }
            @Override public void onAdFail(int code, String msg) { callBack.onAdFail(code, msg); }
            @Override public void onAdVideoStart() { callBack.onAdVideoStart(); }
            @Override public void onAdVideoComplete() { callBack.onAdVideoComplete(); }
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
