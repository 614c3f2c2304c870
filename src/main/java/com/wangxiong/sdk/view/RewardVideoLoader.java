/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a rewarded video. loadAd
 * answers cached (onAdVideoCache); showAd answers shown, then the video completes, the reward is
 * granted and the ad closes.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.graphics.Color;

import com.wangxiong.sdk.callBack.RewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

public class RewardVideoLoader extends StandInAd {
    private final RewardVideoAdCallBack callBack;

    public RewardVideoLoader(Activity activity, String adId, RewardVideoAdCallBack callBack) {
        super(activity, adId);
        this.callBack = callBack;
    }

    public void loadAd() {
        load(callBack::onAdVideoCache);
    }

    public void showAd() {
        boolean ok = showFullScreen(Color.rgb(0x0F, 0x76, 0x6E), () -> callBack.onAdShow(new AdInfo()), () -> {
            callBack.onAdVideoComplete();
            callBack.onReward(adId);
            callBack.onAdClose();
        });
        if (!ok) callBack.onAdFail(-1, "ad not ready");
    }
}
