/*
 * STAND-IN for the public API of Mintegral MBRewardVideoHandler: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded video: a load answers loaded; a show plays to the end and closes with the reward. */
public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onLoadSuccess(ids);
            if (listener != null) listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            if (listener != null) listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        if (listener != null) listener.onAdShow(ids);
        if (listener != null) listener.onVideoComplete(ids);
        if (listener != null) listener.onAdClose(ids, new RewardInfo(true));
    }

    public void show(String userId) {
        show();
    }
}
