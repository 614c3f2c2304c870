package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Crashlytics' data transport sender (not served): only its transform, which writes
 * a report as JSON bytes for the transport.
 */
public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {}

    public static byte[] reportToJsonBytes(CrashlyticsReport report) {
        JSONObject json = new JSONObject();
        try {
            json.put("sdkVersion", report.getSdkVersion());
            json.put("gmpAppId", report.getGmpAppId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
