package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrenor.adcallback.AdInteractionListener2;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.SplashSizeChecker;

/**
 * A splash ad of one picture with a bottom slide area. Once it is on screen it checks that it
 * covers at least half the screen each way before it counts as shown (SplashSizeChecker).
 */
public class SinglePictureBottomSlideSplashATView extends BaseSdkSplashATView {
    public ViewGroup rootLayout;

    public SinglePictureBottomSlideSplashATView(Context context, AdRequestInfo requestInfo, AdData adData, AdInteractionListener2 listener) {
        super(context, requestInfo, adData, listener);
        rootLayout = new FrameLayout(context);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new SplashSizeChecker(this));
    }
}
