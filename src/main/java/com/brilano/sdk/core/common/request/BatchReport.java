/*
 * Uploads a list of TokenInfo entries to the CDN base URL in one request and reports its timing or
 * failure through AdReporter. buildPayload starts from the common parameters that BaseRequest
 * adds, then writes each non-null entry into its own JSON object inside one array. load stamps the
 * start times that parseResponse turns into a duration. onFailure reports the platform error with
 * the CDN host. Neither report carries a placement id or raw request, since a batch is not tied to
 * one placement.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.os.SystemClock;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.config2.TokenInfo;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.um.model.RequestKey;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import support.collection.MapHelper;

public final class BatchReport extends HttpLoader {
    /**
     * Written by load and read by parseResponse; both stay 0 until load runs.
     */
    long startTime;
    long startElapsed;

    /**
     * The constructor keeps the caller's list by reference, so changes made to it before
     * buildPayload runs end up in the payload.
     */
    List<TokenInfo> entries;

    public BatchReport(List<TokenInfo> entries) {  this.entries = entries; }

    private String buildPayload() {
        try {
            JSONObject json = new JSONObject();
            // 添加公共参数
            BaseRequest.addCommonParams(SdkCore.getInstance().getContext(), json);
            // A null or empty list leaves the array key out entirely; null elements are skipped,
            // so a list [a, null, b] produces a two-item array.
            if (entries != null && !entries.isEmpty()) {
                JSONArray array = new JSONArray();
                for (TokenInfo entry : entries) {
                    if (entry == null) continue;
                    JSONObject item = new JSONObject();
                    entry.writeTo(item);
                    array.put(item);
                }
                json.put(StringDecoder.d(32092), array);
            }
            return json.toString();
        } catch (Throwable t) {  }
        return "";
    }

    @Override
    public void load(int flags, LoadListener listener) {
        startTime = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        super.load(flags, listener);
    }

    @Override public String getUrl() { return UrlConfig.getInstance().getCdnBaseUrl(); }
    /**
     * String.getBytes() without an argument uses the platform default charset.
     */
    @Override public byte[] getBody() { return buildPayload().getBytes(); }
    @Override public int getRequestMethod()    { return 1; }
    @Override public String getPath() { return ""; }
    @Override public String getRequestBodyString()    { return SdkCore.getInstance().getAppId(); }
    @Override public RequestKey createRequestInfo()     { return RequestKey.of(StringDecoder.d(32098)); }
    @Override public Map<String, String> getHeaders() {
        return MapHelper.mapOf(
                StringDecoder.d(6250), StringDecoder.d(6219),
                StringDecoder.d(701), StringDecoder.d(6220));
    }
    @Override public Context getContext() { return null; }
    @Override public void prepare() { }
    @Override public Object parseResponse(Object data) {
        long endTime = System.currentTimeMillis();
        long duration = SystemClock.elapsedRealtime() - startElapsed;
        // An empty slot id and a null raw request stand in for placement data that a batch does
        // not have.
        AdReporter.reportLoadRequest(StringDecoder.d(32097), "", startTime, endTime, duration, null);
        return data;
    }
    @Override public Map<String, Object> getExtraParams() { return null; }
    @Override public void onFailure(AdError error) {
        String errorCode = error.getPlatformCode();
        String errorMsg = error.getPlatformMSG();
        String host = UrlConfig.getInstance().getCdnBaseUrl();
        AdReporter.reportPlacementOnly(StringDecoder.d(32097), errorCode, errorMsg, host, "", "", "", null);
    }
}
