/*
 * STAND-IN part of the ad SDK facade (see com.wangxiong.sdk.WxSDK): a custom native ad, the
 * facade's form of com.yk.e.view.MainCustomNativeLoader. The app's view binder names its layout by a
 * hidden string, so this one answers on its own. loadAd answers loaded with a view built
 * from the view binder's layout (a placeholder when it has none); the view answers shown when it
 * is put on screen, and closed from its close control.
 */
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.object.AdInfo;

public class CustomNativeLoader extends StandInAd {
    private final MainCustomNativeAdCallBack callBack;
    private OktNativeAdViewBinder viewBinder;

    public CustomNativeLoader(Activity activity, String adId, MainCustomNativeAdCallBack callBack) {
        super(activity, adId);
        this.callBack = callBack;
    }

    public void setViewBinder(OktNativeAdViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void loadAd() {
        load(() -> {
            int layout = viewBinder != null ? viewBinder.layoutResourceId : 0;
            int close = viewBinder != null ? viewBinder.closeImageViewId : 0;
            callBack.onAdLoaded(nativeView(layout, close,
                    () -> callBack.onAdShow(new AdInfo()), callBack::onAdClick, callBack::onAdClose));
        });
    }
}
