package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.reward.controller.RewardController;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

/**
 * A rewarded-video unit of the public API, on the SDK's reward controller: load asks the ad server for the unit's
 * campaigns, isReady says whether one can be shown, show plays it; the listener hears the load and the show (the
 * close carries the unit's reward).
 */
public class MBRewardVideoHandler {
    private final RewardController controller = new RewardController();
    private final String unitId;

    /** The context is the SDK's (MBridgeSDK.init's); the unit's ids name it (unit id first, as its callers pass them). */
    public MBRewardVideoHandler(Context context, String unitId, String placementId) {
        this.unitId = unitId;
        controller.setInterstitial(false);
        controller.init(placementId, unitId);
    }

    public void setRewardVideoListener(final RewardVideoListener listener) {
        controller.setOutListener(listener == null ? null : new InterVideoOutListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                listener.onLoadSuccess(ids);
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                listener.onVideoLoadSuccess(ids);
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String message) {
                listener.onVideoLoadFail(ids, message);
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                listener.onAdShow(ids);
            }

            @Override
            public void onShowFail(ReportMetrics metrics, MBridgeIds ids, String message) {
                listener.onShowFail(ids, message);
            }

            @Override
            public void onVideoAdClicked(boolean clicked, MBridgeIds ids) {
                listener.onVideoAdClicked(ids);
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                listener.onVideoComplete(ids);
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                listener.onEndcardShow(ids);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo info) {
                listener.onAdClose(ids, info);
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info) {
                // An interstitial video's close; a reward unit closes through onAdClose.
            }
        });
    }

    /** The mute state the player starts in. */
    public void playVideoMute(int mute) {
        controller.setPlayIndexValue(mute);
    }

    public void load() {
        controller.loadAd(true, MetricsManager.getInstance().buildParams(0, 94, unitId, true, 1));
    }

    public boolean isReady() {
        return controller.checkReady(false);
    }

    public void show() {
        show("");
    }

    public void show(String userId) {
        controller.showAd("", userId, "", MetricsManager.getInstance().buildParams(0, 94, unitId, true, 1));
    }
}
