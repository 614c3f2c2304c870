package com.belrenor.sdk.basead.ui;

import android.content.Context;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;

/** The base of the splash views that the SDK lays out natively (not from a web template). */
public abstract class BaseSdkSplashATView extends BaseSplashATView {

    public BaseSdkSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
    }

    /** The ad is one picture: it has an image and no video (SinglePictureSplashATView shows it; splash3.SplashButtonLayout spaces its buttons for it). */
    public static boolean isSinglePicture(com.belrenor.adextra.BaseAdData adData, com.belrenor.adextra.AdSettings2 settings) {
        return android.text.TextUtils.isEmpty(adData.videoUrl) && !android.text.TextUtils.isEmpty(adData.imageUrl);
    }
}
