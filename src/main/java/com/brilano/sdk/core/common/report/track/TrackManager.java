package com.brilano.sdk.core.common.report.track;

import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AnalyticsTracker;

/**
 * Starts the SDK's event engine: SdkCore calls init once its application context is set (in
 * initialize and again in initInternal), and AnalyticsTracker drops every event tracked before it
 * has a context, so init hands it SdkCore's context.
 */
public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        AnalyticsTracker.init(SdkCore.getInstance().getContext());
    }
}
