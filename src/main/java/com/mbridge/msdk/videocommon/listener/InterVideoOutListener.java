package com.mbridge.msdk.videocommon.listener;

import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * Hears a reward (or interstitial-video) unit as its controller reports it: the load (campaigns ready, video ready,
 * failed) and the show (shown, failed, clicked, completed, end card, closed with the reward).
 */
public interface InterVideoOutListener {
    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String message);

    void onAdShow(MBridgeIds ids);

    void onShowFail(ReportMetrics metrics, MBridgeIds ids, String message);

    void onVideoAdClicked(boolean clicked, MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info);
}
