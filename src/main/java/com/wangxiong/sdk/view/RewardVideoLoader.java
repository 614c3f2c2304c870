/*
 * Part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a rewarded video, handed on to the
 * mediation layer's RewardVideoAdLoader2. loadAd starts its waterfall and answers onAdVideoCache
 * when the video is ready; showAd plays the cached video, whose reward completes the video.
 * setLoadTimeOut is in seconds.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.wangxiong.sdk.WxSDK;
import com.wangxiong.sdk.callBack.RewardVideoAdCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

import ads.loader.RewardVideoAdLoader2;

public class RewardVideoLoader {
    private final RewardVideoAdLoader2 loader;

    public RewardVideoLoader(Activity activity, String adId, RewardVideoAdCallBack callBack) {
        WxSDK.lastRewardPosId = adId;
        loader = new RewardVideoAdLoader2(activity, adId, new MainRewardVideoAdCallBack() {
            @Override public void onAdLoaded() { }
            @Override public void onAdVideoCache() { callBack.onAdVideoCache(); }
            @Override public void onReward(String info) {
                callBack.onAdVideoComplete();
                callBack.onReward(info);
            }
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
        loader.playCachedVideo();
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
