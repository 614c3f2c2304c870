/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): an interstitial. loadAd
 * answers loaded; showAd answers shown (its video starts and completes) and then closed.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.graphics.Color;

import com.wangxiong.sdk.callBack.InterstitialAdCallBack;
import com.yk.e.object.AdInfo;

public class InterstitialAdLoader extends StandInAd {
    private final InterstitialAdCallBack callBack;

    public InterstitialAdLoader(Activity activity, String adId, InterstitialAdCallBack callBack) {
        super(activity, adId);
        this.callBack = callBack;
    }

    public void loadAd() {
        load(callBack::onAdLoaded);
    }

    public void showAd() {
        boolean ok = showFullScreen(Color.rgb(0x6B, 0x21, 0xA8), () -> {
            callBack.onAdShow(new AdInfo());
            callBack.onAdVideoStart();
        }, () -> {
            callBack.onAdVideoComplete();
            callBack.onAdClose();
        });
        if (!ok) callBack.onAdFail(-1, "ad not ready");
    }
}
