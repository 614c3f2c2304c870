package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.reward.controller.RewardController;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

/**
 * An interstitial (video) unit of the public API, on the SDK's reward controller in its interstitial form (format
 * 287): load asks the ad server for the unit's campaigns, isReady says whether one can be shown, show plays it.
 */
public class MBNewInterstitialHandler {
    private final RewardController controller = new RewardController();
    private final String unitId;

    /**
     * The caller's context (its activity) becomes the SDK's, where the controller takes the one it shows on: an
     * interstitial shows only on an activity. The unit's ids name it (unit id first, as its callers pass them).
     */
    public MBNewInterstitialHandler(Context context, String unitId, String placementId) {
        this.unitId = unitId;
        SdkController.getInstance().setContext(context);
        controller.setInterstitial(true);
        controller.init(placementId, unitId);
    }

    public void setInterstitialVideoListener(final NewInterstitialListener listener) {
        controller.setOutListener(listener == null ? null : new InterVideoOutListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                listener.onLoadCampaignSuccess(ids);
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                listener.onResourceLoadSuccess(ids);
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String message) {
                listener.onResourceLoadFail(ids, message);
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
                listener.onAdClicked(ids);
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
                listener.onAdCloseWithNIReward(ids, info);
            }
        });
    }

    /** The mute state the player starts in. */
    public void playVideoMute(int mute) {
        controller.setPlayIndexValue(mute);
    }

    public void load() {
        controller.loadAd(true, MetricsManager.getInstance().buildParams(0, 287, unitId, true, 1));
    }

    public boolean isReady() {
        return controller.checkReady(false);
    }

    public void show() {
        controller.showAd("", "", "", MetricsManager.getInstance().buildParams(0, 287, unitId, true, 1));
    }
}
