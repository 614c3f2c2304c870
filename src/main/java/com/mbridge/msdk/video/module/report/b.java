package com.mbridge.msdk.video.module.report;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * The video's state trackers by type (CampaignVideoListener.reportTracking): 1 the video-complete trackers, 2 the
 * end-card-show trackers, as VideoEventListener2 fires them for its state event's statuses 1 and 2. The mode is not read.
 */
public class b {
    public static void a(Context context, CampaignEx campaign, int type, int mode) {
        if (type == 1) {
            TrackingReporter.reportVideoCompleteTrackers(context, campaign);
        } else if (type == 2) {
            TrackingReporter.reportEndcardShowTrackers(context, campaign);
        }
    }
}
