package com.bytedance.sdk.openadsdk.tracker.click.impl;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickEventModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;

/** The click trackers of a screen's ads (core.render.ClickHandler): each reports a click under the screen's event tag. */
public class ClickTrackerFactory {

    /** Told of each click on an ad, with the gesture's record. */
    public interface ClickTracker {
        void onClick(AdModel ad, ClickEventModel click);
    }

    public static ClickTracker create(Context context, String tag) {
        // The click report's label is the one the SDK's click records go under (ClickEventModel).
        return (ad, click) -> EventReporter.reportClickEvent(StringDecoder.decode(736), ad, click, tag, true, null, 0);
    }
}
