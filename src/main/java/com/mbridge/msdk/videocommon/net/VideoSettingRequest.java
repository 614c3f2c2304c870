/*
 * Sends the app-wide and per-unit video setting requests and reports metrics about them. Both
 * methods send the app id with an MD5 of app id plus app key, attach a cached value under one
 * shared parameter, send through DeviceInfoRequest to DomainConfig's settingTagUrl and report a
 * metrics event right after sending. App-wide responses go to an inline handler that merges and
 * saves the global setting; unit responses go to SettingCallback.
 */
package com.mbridge.msdk.videocommon.net;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.net.wrapper.JsonResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;
import com.mbridge.msdk.videocommon.setting.VideoSetting;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSettingRequest {

    /**
     * Fixed tag used for every log entry from this class and from SettingCallback.
     */
    private static final String TAG = "com.mbridge.msdk.videocommon.net.a";

    public static String getTag() {
        return TAG;
    }

    // Reports a metrics event for a setting request.
    private void reportMetrics(int reportType, int metricDuration, String errorMessage) {
        // Builds one MetricsData under a fixed session id with the connection type, both integer
        // codes, the URL and the error text, then hands the session to MetricsManager. Callers
        // pass 3 on send, 1 on data and 2 on error as the first code, and 2 for app-wide or 3 for
        // unit requests as the second.
        String sessionId = StringDecoder.d(49941);
        try {
            ReportMetrics reportMetrics = new ReportMetrics();
            MetricsData metricsData = new MetricsData();
            metricsData.put(StringDecoder.d(1212), sessionId);
            metricsData.put(StringDecoder.d(49922), Integer.valueOf(DomainConfig.getInstance().connectionType));

            metricsData.put(StringDecoder.d(1335), reportType);
            metricsData.put(StringDecoder.d(185), metricDuration);

            // The recorded URL is tcpSettingTagUrl when DomainConfig.useTcpHosts is set, otherwise
            // settingTagUrl.
            String url = DomainConfig.getInstance().useTcpHosts
                    ? DomainConfig.getInstance().tcpSettingTagUrl
                    : DomainConfig.getInstance().settingTagUrl;
            metricsData.put(StringDecoder.d(97), url);

            metricsData.put(StringDecoder.d(1256), errorMessage);

            reportMetrics.putCachedData(sessionId, metricsData);
            MetricsManager.getInstance().reportSession(sessionId, reportMetrics);
        } catch (Throwable e) {
            LogUtil2.error(TAG, e.getMessage());
        }
    }

    /**
     * Static bridge that lets the response handlers reach the private reportMetrics.
     */
    public static void reportMetricsFrom(VideoSettingRequest instance, int reportType, int metricDuration, String errorMessage) {
        instance.reportMetrics(reportType, metricDuration, errorMessage);
    }

    public void requestSettings(Context context, String appId, String appKey) {
        RequestParams params = new RequestParams();
        params.putParam(StringDecoder.d(4416), appId);
        params.putParam(StringDecoder.d(6215), SameMD5.getMD5(appId + appKey));
        try {
            // The session-key parameter is sent empty when there is no global setting or its
            // session key is empty; a failure here is only logged and leaves the parameter out.
            VideoSetting globalSetting = VideoSettingManager.getInstance().getVideoSetting();
            if (globalSetting != null) {
                String sessionKey = globalSetting.getSessionKey();
                String paramValue = TextUtils.isEmpty(sessionKey) ? "" : sessionKey;
                params.putParam(StringDecoder.d(49923), paramValue);
            } else {
                params.putParam(StringDecoder.d(49923), "");
            }
        } catch (Throwable e1) {
            LogUtil2.error(TAG, e1.getMessage());
        }
        JsonResponseHandler responseHandler = new JsonResponseHandler() {
            @Override
            public void onErrorMessage(String errorMsg) {
                // The requesting flag is cleared here and at the start of onDataReceived, so it is
                // reset whichever way the request ends.
                VideoSettingManager.getInstance().setRequesting(false);
                LogUtil2.error(VideoSettingRequest.getTag(), errorMsg);
                VideoSettingRequest.reportMetricsFrom(VideoSettingRequest.this, 2, 2, errorMsg);
            }

            @Override
            public void onDataReceived(JSONObject settingsJson) {
                try {
                    // setRequesting(false) runs for both payloads. An invalid one also records
                    // the request time.
                    VideoSettingManager.getInstance().setRequesting(false);
                    if (DensityUtils.isValid(settingsJson)) {
                        int status = settingsJson.optInt(StringDecoder.d(49936), 0);
                        JSONObject mergedSettings = settingsJson;
                        // A status of 1 merges the response into the cached raw global setting for
                        // appId; with no cache or a failed merge, the response alone is saved.
                        if (status == 1) {
                            // Merge the response into the cached settings when there are any
                            String rawCache = VideoSettingManager.getInstance().getRawSettingByKey(appId);
                            if (TextUtils.isEmpty(rawCache)) {
                                mergedSettings = settingsJson;
                            } else {
                                try {
                                    mergedSettings = SettingManager.getInstance().mergeSettings(
                                            new JSONObject(rawCache), settingsJson);
                                } catch (Exception e) {
                                    LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
                                }
                            }
                        }
                        try {
                            // Every valid payload, merged or not, is stamped with the current time
                            // in milliseconds before being saved as text under appId.
                            mergedSettings.put(StringDecoder.d(49851), System.currentTimeMillis());
                            VideoSettingManager.getInstance().saveGlobalSetting(
                                    appId, mergedSettings.toString());
                        } catch (JSONException e) {
                            LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
                        }
                    } else {
                        VideoSettingManager.getInstance().updateRequestTime(appId);
                    }
                    VideoSettingRequest.reportMetricsFrom(VideoSettingRequest.this, 1, 2, "");
                } catch (Throwable e) {
                    LogUtil2.error(VideoSettingRequest.getTag(), e.getMessage());
                }
            }
        };
        DeviceInfoRequest deviceRequest = new DeviceInfoRequest(context);
        deviceRequest.get(1, DomainConfig.getInstance().settingTagUrl, params, responseHandler,
                StringDecoder.d(28274), 60000L);
        // The send event is reported as soon as get is called, apart from the reports the handler
        // makes later.
        reportMetrics(3, 2, "");
    }

    public void requestUnitSettings(Context context, String appId, String appKey, String unitId,
                                    RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putParam(StringDecoder.d(4416), appId);
        params.putParam(StringDecoder.d(6215), SameMD5.getMD5(appId + appKey));
        // The unit id is wrapped between two constant strings from StringDecoder.
        params.putParam(StringDecoder.d(16768), StringDecoder.d(822) + unitId + StringDecoder.d(824));
        try {
            // The cached unit's config data, when present and non-empty, goes under the parameter
            // the app-wide request uses for the session key; otherwise an empty value is sent.
            VideoUnitSetting unitSetting =
                    VideoSettingManager.getInstance().getUnitSettingCached(appId, unitId);
            String paramValue = "";
            if (unitSetting != null) {
                String rawSetting = unitSetting.getConfigData();
                if (!TextUtils.isEmpty(rawSetting)) {
                    paramValue = rawSetting;
                }
            }
            params.putParam(StringDecoder.d(49923), paramValue);
        } catch (Throwable e1) {
            LogUtil2.error(TAG, e1.getMessage());
        }
        // The appId becomes SettingCallback's key for finding the cached raw setting and recording
        // request times; setUnitId must come before the send, since the callback reads the unit id
        // from its base handler.
        SettingCallback settingCallback = new SettingCallback(this, appId, callback);
        settingCallback.setUnitId(unitId);
        DeviceInfoRequest deviceInfoRequest1 = new DeviceInfoRequest(context);
        deviceInfoRequest1.get(1, DomainConfig.getInstance().settingTagUrl, params, settingCallback,
                StringDecoder.d(28274), 60000L);
        reportMetrics(3, 3, "");
    }
}
