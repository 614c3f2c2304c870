/*
 * Sends bid outcome metrics through MetricsManager under one event key, with a numeric marker
 * telling success (1) from error (2). Both methods skip reporting when the context is null or the
 * unit id is empty, and swallow any exception, printing its stack trace only when
 * MBridgeConstans.DEBUG is set.
 */
package com.mbridge.msdk.mbbid.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;

public class BidReporter {

    /**
     * Success reports carry the bid id, token, unit id and the MD5 that BidRequester also sent in
     * the request parameters.
     */
    public static void reportBidSuccess(Context context, String unitId, String bidId, String md5, String token) {
        if (context != null && !TextUtils.isEmpty(unitId)) {
            try {
                MetricsData metricsData = new MetricsData();
                metricsData.put(StringDecoder.decode(1335), 1);
                metricsData.put(StringDecoder.decode(23129), bidId);
                metricsData.put(StringDecoder.decode(23130), token);
                metricsData.put(StringDecoder.decode(15514), md5);
                metricsData.put(StringDecoder.decode(2985), unitId);
                MetricsManager.getInstance().reportParams(StringDecoder.decode(23128), metricsData);
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Error reports carry the failure message in place of the bid id and token, next to the same
     * request MD5 and unit id.
     */
    public static void reportBidError(Context context, String unitId, String error, String md5) {
        if (context != null && !TextUtils.isEmpty(unitId)) {
            try {
                MetricsData metricsData = new MetricsData();
                metricsData.put(StringDecoder.decode(1335), 2);
                metricsData.put(StringDecoder.decode(15514), md5);
                metricsData.put(StringDecoder.decode(2985), unitId);
                metricsData.put(StringDecoder.decode(1256), error);
                MetricsManager.getInstance().reportParams(StringDecoder.decode(23128), metricsData);
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
