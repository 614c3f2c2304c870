/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a native ad in the SDK's own
 * template. Native ads are not ready in the mediation layer, so this one answers on its own.
 * loadAd answers loaded with a placeholder view; the view answers shown when it is put on screen,
 * and closed from its close control.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.wangxiong.sdk.callBack.NativeAdCallBack;
import com.yk.e.object.AdInfo;

public class NativeLoader extends StandInAd {
    private final NativeAdCallBack callBack;

    public NativeLoader(Activity activity, String adId, NativeAdCallBack callBack) {
        super(activity, adId);
        this.callBack = callBack;
    }

    public void loadAd() {
        load(() -> callBack.onAdLoaded(nativeView(0, 0,
                () -> callBack.onAdShow(new AdInfo()), callBack::onAdClick, callBack::onAdClose)));
    }
}
