package com.mbridge.msdk.foundation.same.report;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.n;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import org.json.JSONObject;

import java.util.List;

/**
 * Sends the campaign event reports kept on the device (db.n's rows) as tracked events, one event a row, named by
 * the row's event and carrying the campaign's ids and network type under the keys the reward reports send them
 * under (RewardReportHelper.reportCampaignEvent), and its message under the report's description key (1256).
 */
public class CachedReportSender {

    public static void reportClickCache(List<n> reports) {
        send(reports);
    }

    public static void reportShowCache(List<n> reports) {
        send(reports);
    }

    public static void reportHbCache(List<n> reports) {
        send(reports);
    }

    public static void reportInfoCache(List<n> reports) {
        send(reports);
    }

    public static void reportWatchCache(List<n> reports) {
        send(reports);
    }

    public static void reportRewardCache(List<n> reports) {
        send(reports);
    }

    private static void send(List<n> reports) {
        if (reports == null) {
            return;
        }
        for (n report : reports) {
            try {
                JSONObject data = new JSONObject();
                data.put(SigL360.d(1212), report.getEvent());
                data.put(SigL360.d(2984), report.getCampaignId());
                data.put(SigL360.d(2989), report.getNetworkType());
                data.put(SigL360.d(2982), report.getRequestId());
                data.put(SigL360.d(2983), report.getRequestIdNotice());
                data.put(SigL360.d(1256), report.getMessage());
                MetricsManager.getInstance().reportTrack(data);
            } catch (Exception e) {
                LogUtil2.error(SigL360.d(61507), e.getMessage());
            }
        }
    }
}
