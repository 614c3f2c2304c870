package com.brilano.sdk.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's rewarded video adapter: loads through the base, shows on an activity, grants the reward. */
public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;
    /** Why the ad was dismissed, as the splash adapter keeps it; 0 until the adapter sets one. */
    protected int mDismissType;

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, CustomRewardedVideoEventListener listener) {
        this.mImpressionListener = listener;
        show(activity);
    }

    public final int getDismissType() {
        return mDismissType;
    }

    public final void clearImpressionListener() {
        this.mImpressionListener = null;
    }

    /** Tears the network's ad down after its show; a teardown failure stays inside. */
    public final void internalDestroy() {
        try {
            destory();
        } catch (Throwable ignored) {
        }
    }
}
