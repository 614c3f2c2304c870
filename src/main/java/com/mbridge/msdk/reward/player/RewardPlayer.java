/*
 * STAND-IN for the SDK's reward video player (its activity and video views are not in the first commit, and a
 * renderer is not rebuilt): a show plays the campaign through at once on the main thread and tells the show
 * listener what a full watch tells it: shown, video completed, closed with the reward, ended by the close.
 */
package com.mbridge.msdk.reward.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.video.bt.module.orglistener.b;

public final class RewardPlayer {
    private RewardPlayer() {
    }

    public static void play(Context context, CampaignEx campaign, final String placementId, final String unitId, String rewardId,
                            String userId, int playMode, final b listener, final ReportMetrics metrics) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(metrics);
                listener.b(placementId, unitId);
                listener.a(metrics, true, null);
                listener.a(7, placementId, unitId);
            }
        });
    }
}
