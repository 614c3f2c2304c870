/*
 * Static helpers feed banner ad events and metrics into shared reporting singletons. Three stores
 * are shared across calls. MetricsManager keeps a session map keyed by request id.
 * BaseController.sharedMap holds a per-unit string keyed by unit id. MraidEventCache holds pending
 * event lists keyed by campaign id. A session is obtained or created with obtainMetrics, completed
 * and sent by reportMetrics, and dropped for a unit by clearCache; every method except
 * reportVideoClick catches its own exceptions and only logs them.
 */
package com.mbridge.msdk.mbbanner.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.click.a_2;
import com.mbridge.msdk.foundation.controller.BaseController;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.mbsignalcommon.mraid.MraidEventCache;
import com.mbridge.msdk.setting.PBSPlacementSetting;
import com.mbridge.msdk.setting.SettingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportHelper {
    /**
     * Returns the session for requestId, creating one if it is absent, then sets the format to
     * 296, the prefix to the request id and the unit to the given id. If anything throws, the
     * caller gets whatever metrics held at that point, which may be the unregistered ReportMetrics
     * made on the first line.
     */
    public static ReportMetrics obtainMetrics(String id, String requestId) {
        ReportMetrics metrics = new ReportMetrics();
        try {
            Map<String, ReportMetrics> sessions = MetricsManager.getInstance().getSessions();
            // Before the lookup, every session whose isPlaying() is true is removed. The removal
            // goes through the iterator so the map can change while it is being walked.
            if (sessions != null && !sessions.isEmpty()) {
                Iterator<Map.Entry<String, ReportMetrics>> iter = sessions.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, ReportMetrics> entry = iter.next();
                    if (entry != null && entry.getValue().isPlaying()) {
                        iter.remove();
                    }
                }
            }
            metrics = MetricsManager.getInstance().getSessionById(requestId);
            // A session made here is stored under requestId and marked finished, while an existing
            // session keeps its own finished flag.
            if (metrics == null) {
                metrics = new ReportMetrics();
                MetricsManager.getInstance().getSessions().put(requestId, metrics);
                metrics.setFinished(true);
            }
            metrics.setFormat(296);
            metrics.setPrefix(requestId);
            metrics.setUnitId(id);
        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
        return metrics;
    }


    /**
     * Sends only when the campaign has native video tracking with a non-null i() value, and passes
     * the campaign's own unit id. It has no try/catch, so exceptions from the click call reach the
     * caller.
     */
    public static void reportVideoClick(Context context, CampaignEx campaignEx) {
        if (campaignEx != null && campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().i() != null) {
            a_2.a(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().i(), false, false);
        }
    }

    public static void reportClick(CampaignEx campaignEx, String url) {
        if (campaignEx != null) {
            try {
                // Pending MRAID events are looked up by campaign id, reported together with the
                // click url, then removed. A second click with nothing newly cached therefore
                // sends nothing.
                String listString = MraidEventCache.get(campaignEx.getId());
                if (!TextUtils.isEmpty(listString)) {
                    MraidReporter reporter = new MraidReporter(SdkController.getInstance().getContext());
                    reporter.reportMraidEvent(campaignEx.getRequestId(), campaignEx.getRequestIdNotice(), campaignEx.getId(), url, listString, campaignEx.isBidCampaign());
                    MraidEventCache.remove(campaignEx.getId());
                }
            } catch (Throwable e) {
                LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
            }
        }
    }

    public static void reportEvent(CampaignEx campaignEx, String type, String value) {
        try {
            if (campaignEx == null) {
                return;
            }
            if (TextUtils.isEmpty(value)) {
                return;
            }
            MraidReporter reporter = new MraidReporter(SdkController.getInstance().getContext());
            reporter.reportEvent(campaignEx.getRequestId(), campaignEx.getRequestIdNotice(), campaignEx.getId(), type, value, campaignEx.isBidCampaign());
        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }

    /**
     * Adds the unit's session key and a per-unit string to metricsData, using the unit setting
     * looked up by app id and unit id. It stops without writing anything when no setting exists
     * for that unit.
     */
    private static void fillMetrics(com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics mraidHReportData, MetricsData metricsData) {
        try {
            String uid = mraidHReportData.getUnitId();
            // When the report has no unit id, the first of its other campaigns supplies both the
            // unit id and the format. Both are written back onto the report so later steps see
            // them.
            if (TextUtils.isEmpty(uid)) {
                List<CampaignEx> otherCampaign = mraidHReportData.getOtherCampaigns();
                if (otherCampaign != null && !otherCampaign.isEmpty() && otherCampaign.get(0) != null) {
                    uid = otherCampaign.get(0).getCampaignUnitId();
                    mraidHReportData.setFormat(otherCampaign.get(0).getAdType());
                    mraidHReportData.setUnitId(uid);
                }
            }
            PBSPlacementSetting settingConfig =
                    SettingManager.getInstance().getUnitSetting(SdkController.getInstance().getAppId(), uid);
            if (settingConfig == null) {
                return;
            }
            if (metricsData == null) {
                metricsData = new com.mbridge.msdk.foundation.same.report.metrics.MetricsData();
            }
            metricsData.put(com.StringDecoder.decode(2979), settingConfig.getSessionKey());
            HashMap<String, String> signMap = BaseController.sharedMap;
            String key = com.StringDecoder.decode(2980);
            // If sharedMap exists, its entry for uid is used, and the key is left out when that
            // entry is empty or missing. The setting's cache key fills the key only when the map
            // itself is null.
            if (signMap != null) {
                String signStr = signMap.get(uid);
                if (!TextUtils.isEmpty(signStr)) {
                    metricsData.put(key, signStr);
                }
            } else {
                metricsData.put(key, settingConfig.getCacheKey());
            }

        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }

    /**
     * Walks the shared session map once and drops every playing session, whatever its unit, plus
     * every other session whose unit id equals unitId. An empty unitId returns before the map is
     * touched.
     */
    public static void clearCache(String unitId) {
        try {
            if (TextUtils.isEmpty(unitId)) {
                return;
            }
            Map<String, ReportMetrics> map = com.mbridge.msdk.foundation.same.report.metrics.MetricsManager.getInstance().getSessions();
            if (map != null && !map.isEmpty()) {
                Iterator<Map.Entry<String, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics> entry = iterator.next();
                    if (entry != null) {
                        com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics data = entry.getValue();
                        if (data.isPlaying()) {
                            iterator.remove();
                        } else if (data.getUnitId().equals(unitId)) {
                            iterator.remove();
                        }
                    }
                }
            }

        } catch (Throwable e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }

    /**
     * A null campaign sends nothing. Otherwise one tracking JSON is built with a fixed event name,
     * the request ids, the campaign id, the unit id and a bid flag of 1 or 0, plus the unit's
     * sharedMap string when present.
     */
    public static void reportRequestResult(String unitId, CampaignEx campaignEx) {
        if (campaignEx != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(com.StringDecoder.decode(1212), com.StringDecoder.decode(2981));
                jsonObject.put(com.StringDecoder.decode(2982), campaignEx.getRequestId());
                jsonObject.put(com.StringDecoder.decode(2983), campaignEx.getRequestIdNotice());
                jsonObject.put(com.StringDecoder.decode(2984), campaignEx.getId());
                jsonObject.put(com.StringDecoder.decode(2985), unitId);
                jsonObject.put(com.StringDecoder.decode(2986), campaignEx.isBidCampaign() ? 1 : 0);

                Map<String, String> sharedMap = BaseController.sharedMap;
                if (sharedMap != null) {
                    String signStr = sharedMap.get(unitId);
                    if (!TextUtils.isEmpty(signStr)) {
                        jsonObject.put(com.StringDecoder.decode(2980), signStr);
                    }
                }

                MetricsManager.getInstance().reportTrack(jsonObject);
            } catch (Throwable e) {
                LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
            }
        }
    }

    /**
     * Unlike reportRequestResult, this adds the bid flag only for bid campaigns, and it includes
     * the raw event JSON string and the current connection type. A null campaignEx throws on the
     * first call and is only logged.
     */
    public static void reportEventJson(String unitId, CampaignEx campaignEx, String eventJsonStr) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (campaignEx.isBidCampaign()) {
                jsonObject.put(com.StringDecoder.decode(2986), 1);
            }
            jsonObject.put(com.StringDecoder.decode(1212), com.StringDecoder.decode(2987));
            jsonObject.put(com.StringDecoder.decode(2983), campaignEx.getRequestIdNotice());
            jsonObject.put(com.StringDecoder.decode(2982), campaignEx.getRequestId());
            jsonObject.put(com.StringDecoder.decode(2984), campaignEx.getId());
            jsonObject.put(com.StringDecoder.decode(2985), unitId);
            jsonObject.put(com.StringDecoder.decode(2988), eventJsonStr);
            jsonObject.put(com.StringDecoder.decode(2989), String.valueOf(DeviceUtils2.getConnectionType(SdkController.getInstance().getContext())));
            MetricsManager.getInstance().reportTrack(jsonObject);
        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }

    public static void sendMetrics(String allCids, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics report, CampaignEx campaignEx, Context context, MetricsCallback callback) {
        try {
            MetricsManager.getInstance().reportEvent(allCids, report, campaignEx, context, callback);
        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }


    /**
     * fillMetrics runs first, so a unit id missing from the report can come from its other
     * campaigns. Then metricsData is cached under unitId and the report is sent with no callback.
     */
    public static void reportMetrics(String unitId, com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics mraidHReportData, MetricsData metricsData) {
        try {
            fillMetrics(mraidHReportData, metricsData);
            if (metricsData != null) {
                mraidHReportData.putCachedData(unitId, metricsData);
            }
            MetricsManager.getInstance().sendReport(unitId, mraidHReportData, null);
        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
    }

    /**
     * Starts from an MD5 of a freshly created seed and keeps it unless productBody splits into at
     * least three segments with a non-empty third one. For example, a body that splits into x, y,
     * z returns z, while one that splits into x, y, or an empty body, returns the MD5.
     */
    public static String extractSessionId(String productBody) {
        String sessionId = SameMD5.getMD5(DensityUtils.createSeed());
        try {
            if (TextUtils.isEmpty(productBody)) {
                return sessionId;
            }

            String[] segments = productBody.split(com.StringDecoder.decode(638));
            if (segments.length >= 3) {
                String tempId = segments[2];
                if (!TextUtils.isEmpty(tempId)) {
                    sessionId = tempId;
                }
                return sessionId;
            }

        } catch (Exception e) {
            LogUtil2.error(com.StringDecoder.decode(2978), e.getMessage());
        }
        return sessionId;
    }
}
