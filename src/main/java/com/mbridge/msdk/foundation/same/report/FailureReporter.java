package com.mbridge.msdk.foundation.same.report;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;

/** Reports a tracking url whose retries ran out (or whose retry window passed). */
public class FailureReporter {
    // The event and the failed type's key are the project's own names (none is in the tree).
    static final String EVENT_RETRY_FAILURE = "retry_failure";
    private static final FailureReporter INSTANCE = new FailureReporter();

    public static FailureReporter getInstance() {
        return INSTANCE;
    }

    public void reportRetryFailure(Context context, String url, String unitId, String requestId, String requestIdNotice, int failedType) {
        MetricsData data = new MetricsData();
        data.put(StringDecoder.decode(97), url);
        data.put(StringDecoder.decode(2985), unitId);
        data.put(StringDecoder.decode(2982), requestId);
        data.put(StringDecoder.decode(2983), requestIdNotice);
        data.put("failed_type", failedType);
        MetricsManager.getInstance().reportParams(EVENT_RETRY_FAILURE, data);
    }
}
