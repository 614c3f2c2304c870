package com.mbridge.msdk.foundation.same.report;

import android.text.TextUtils;

import com.mbridge.msdk.tracker.EventFilter;
import com.mbridge.msdk.tracker.TrackerEvent;

/** Which tracker events are reported: every event that has a key. */
public class ReportPolicy implements EventFilter {
    public static boolean shouldReport(String key) {
        return !TextUtils.isEmpty(key);
    }

    @Override
    public boolean accept(TrackerEvent event) {
        return event != null && shouldReport(event.getKey());
    }
}
