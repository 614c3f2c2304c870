package com.brilano.sdk.splashad.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own skip view for a splash show and the listener told whether the network takes it;
 * the show sets the container the splash is shown in. Written from the show's calls.
 */
public class ATSplashSkipInfo {
    private final View skipView;
    private final ATSplashSkipAdListener listener;
    private ViewGroup container;

    public ATSplashSkipInfo(View skipView, ATSplashSkipAdListener listener) {
        this.skipView = skipView;
        this.listener = listener;
    }

    public boolean canUseCustomSkipView() {
        return skipView != null;
    }

    public View getSkipView() {
        return skipView;
    }

    public ATSplashSkipAdListener getATSplashSkipAdListener() {
        return listener;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
