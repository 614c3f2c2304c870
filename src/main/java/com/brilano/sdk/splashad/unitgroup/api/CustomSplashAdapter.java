package com.brilano.sdk.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.splashad.api.ATSplashSkipInfo;

/** A network's splash adapter: loads through the base and shows into the app's container. */
public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    /** Why the splash ended; 99 when the adapter could not show it. */
    protected int mDismissType;

    public abstract void show(Activity activity, ViewGroup container);

    public final void internalShow(Activity activity, ViewGroup container, CustomSplashEventListener listener) {
        this.mImpressionListener = listener;
        show(activity, container);
    }

    public final int getDismissType() {
        return mDismissType;
    }

    /** The app's own skip view for the show, when the adapter takes one (isSupportCustomSkipView). */
    protected ATSplashSkipInfo mSplashSkipInfo;

    /** Whether the network lets the app's own skip view stand for its skip button; none in the tree does. */
    public boolean isSupportCustomSkipView() {
        return false;
    }

    public final void setSplashSkipInfo(ATSplashSkipInfo skipInfo) {
        this.mSplashSkipInfo = skipInfo;
    }
}
