package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.SinglePictureSizeChecker;

/**
 * A splash ad of one picture filling its container. Once it is on screen it checks that it covers
 * at least half the screen each way before it counts as shown (SinglePictureSizeChecker).
 */
public class SinglePictureSplashATView extends BaseSdkSplashATView {
    public static int pictureType;

    public ViewGroup adContainer;

    public SinglePictureSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
        adContainer = new FrameLayout(context);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new SinglePictureSizeChecker(this));
    }
}
