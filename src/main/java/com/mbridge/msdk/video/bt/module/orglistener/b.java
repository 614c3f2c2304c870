package com.mbridge.msdk.video.bt.module.orglistener;

import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.videocommon.entity.UnitConfig;

/**
 * Hears one show of a reward or interstitial video from its player: shown or failed, clicked, video completed, end
 * card shown, closed (with the reward), and the event that ended the show. b() and a() mark the show as running or
 * over.
 */
public abstract class b {
    private volatile boolean showing;

    /** The event that ended the show (2 shown, 4 failed, 5 completed, 6 end card, 7 closed). */
    public abstract void a(int event, String placementId, String unitId);

    /** The show started. */
    public abstract void a(ReportMetrics metrics);

    /** The show failed. */
    public abstract void a(ReportMetrics metrics, String message);

    /** The show closed; rewarded: the video was watched far enough for the reward (null: the unit's own). */
    public abstract void a(ReportMetrics metrics, boolean rewarded, UnitConfig reward);

    /** The end card is shown. */
    public abstract void a(String placementId, String unitId);

    /** An interstitial video closed with its reward state. */
    public abstract void a(boolean rewarded, int rewardAlertStatus);

    /** The ad was clicked. */
    public abstract void a(boolean clicked, String placementId, String unitId);

    /** The video played to its end. */
    public abstract void b(String placementId, String unitId);

    /** Marks the show as running. */
    protected void b() {
        showing = true;
    }

    /** Marks the show as over. */
    protected void a() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
