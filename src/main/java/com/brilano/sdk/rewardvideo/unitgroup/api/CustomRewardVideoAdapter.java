package com.brilano.sdk.rewardvideo.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;

/** A network's rewarded video adapter: loads through the base, shows on an activity, grants the reward. */
public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;
    /** Why the ad was dismissed, as the splash adapter keeps it; 0 until the adapter sets one. */
    protected int mDismissType;

    public abstract void show(Activity activity);

    /** The manager's show task hands a container only to mixed formats; a rewarded video shows full screen. */
    public final void internalShow(Activity activity, ViewGroup container, CustomRewardedVideoEventListener listener) {
        this.mImpressionListener = listener;
        show(activity);
    }

    /** When the network grants its reward, as the reward callback is told; 0 unless the adapter says otherwise. */
    public int getAdRewardCallbackType() {
        return 0;
    }

    /** The network's impression-level revenue data for the shown ad; none unless the adapter has it. */
    public String getILRD() {
        return null;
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
