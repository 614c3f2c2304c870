package com.yk.e.callBack;

import android.view.View;

import com.yk.e.object.AdInfo;

/**
 * Events of a custom native ad, whose view is built from an OktNativeAdViewBinder.
 */
public interface MainCustomNativeAdCallBack extends MainAdCallBack {
    void onAdLoaded(View view);

    /** A custom native ad reports its load with its view, through onAdLoaded(View). */
    @Override
    default void onAdLoaded() {
    }

    void onAdShow(AdInfo info);

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);

    void onAdVideoStart();

    void onAdVideoComplete();
}
