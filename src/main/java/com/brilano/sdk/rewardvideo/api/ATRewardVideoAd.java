package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.SigL360;
import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.rewardvideo.listener.RewardVideoManager;

/**
 * A placement's rewarded video, on the placement's RewardVideoManager: a load goes through its
 * PlacementAdManager and its result reaches the listener; a show takes the manager's ready ad and
 * the adapter's show events reach the listener through the manager's reward callback.
 */
public class ATRewardVideoAd {
    private final Context context;
    private final RewardVideoManager manager;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.manager = RewardVideoManager.getInstance(context, placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * A load by the app (request type 0); the manager's result goes to the listener. An empty placement id has no
     * manager: the listener hears the failure the manager gives a placement it can't load.
     */
    public void load() {
        if (manager == null) {
            if (listener != null) listener.onRewardedVideoAdFailed(ErrorCode.getErrorCode(StringDecoder.d(16487), "", ""));
            return;
        }
        manager.loadRewardVideo(context, 0, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onAdLoadFail(AdError adError) {
                if (listener != null) listener.onRewardedVideoAdFailed(adError);
            }
        }, null, null, null, null);
    }

    public boolean isAdReady() {
        if (manager == null) return false;
        ATAdStatusInfo status = manager.checkAdStatus(context, null);
        return status != null && status.isReady();
    }

    public void show(Activity activity) {
        if (manager == null) {
            if (listener != null) listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode(SigL360.d(15404), "", SigL360.d(97327)), AdInfoFactory.create(null));
            return;
        }
        manager.showRewardVideo(activity, null, listener, null, null, null);
    }
}
