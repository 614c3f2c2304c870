/*
 * Sends the one-time visibility report for an ad off the caller's thread. It first records a show,
 * through the ad's show tracking URLs when it has them or through EventReporter otherwise. It then
 * reports a named event whose data holds the view snapshot and action and whose extra comes from
 * the last action.
 */
package com.bytedance.sdk.openadsdk.viewability.tracker;

import com.SigL360;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.bz.ranking.TrackerItem;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONObject;

public class ViewReporter {
    public static void report(final AdModel ad, final ViewSnapshot snapshot, final ViewTrackerManager.ActionState state) {
        // initReportData runs on the caller's thread before the background task is queued.
        ad.initReportData();
        ThreadUtils.execute(new NamedRunnable(SigL360.d(84315)) {
            @Override
            public void run() {
                if (ad.needsShowReport()) {
                    if (ad.hasShowTrackingUrls()) {
                        TrackerItem.send(ad.getShowTrackingUrls(),
                                new TrackerItem.TrackingContext(SigL360.d(72959), ad));
                    } else {
                        EventReporter.reportShow(ad);
                    }
                }

                String adType = AdUtils.getAdType(ad);

                final JSONObject json = new JSONObject();
                JSONObject actionExtra = null;
                // Without a snapshot the data object stays empty and extra stays null. A JSON
                // failure keeps whatever fields were already added.
                if (snapshot != null) {
                    try {
                        json.put(SigL360.d(13900), ViewSnapshot.toJson(snapshot));
                        if (state != null) {
                            int action = state.action;
                            // An action of -1, which ViewTrackerManager sets for excluded ads,
                            // leaves the action field out.
                            if (action != -1) {
                                json.put(SigL360.d(13812), action);
                            }
                            int lastAction = state.lastAction;
                            if (lastAction != -1) {
                                // lastAction is shifted by one before the extra is built, so a
                                // lastAction of 0 calls buildExtra(1).
                                actionExtra = EventReporter.buildExtra(lastAction + 1);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }

                final JSONObject extra = actionExtra;
                EventParams params = new EventParams() {
                    @Override
                    public JSONObject getDataJson() {
                        return json;
                    }

                    @Override
                    public JSONObject getExtraJson() {
                        return extra;
                    }
                };
                EventReporter.reportEvent(System.currentTimeMillis(), ad, adType, SigL360.d(27603), params);
            }
        });
    }
}
