/*
 * Sends a report request built from a TrackingRequest and keeps that request's params as its
 * payload. deliverError calls onError only for UnknownHostException or ConnectException, so
 * network failures are the only case here. On such a failure it copies the headers, payload, URL
 * and priority into EventTracker with a formatted time, then logs the error code and message
 * through EventLogger.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache.EventTracker;
import com.belrenor.events.HistoryEntry;
import com.belrenor.notice.MessageItem;
import com.belrenor.request3.TrackingRequest;
import com.belrenor.sdk.api.AdError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 错误日志上报请求实现，失败时记录请求信息并上报
 */
public final class ErrorLogRequest extends BaseRequest {
    /**
     * The TrackingRequest's params object, read once in the constructor.
     */
    public final JSONObject payload;

    /**
     * 创建错误日志上报请求
     */
    public ErrorLogRequest(int payload, MessageItem itemModel, String position) {
        super(new TrackingRequest(payload, itemModel, position));
        // request is the TrackingRequest passed to super on the previous line, so this cast always
        // succeeds.
        this.payload = ((TrackingRequest) request).params;
    }

    /**
     * 处理错误并记录调试信息
     */
    @Override
    public final void onError(AdError error) {
        // Everything runs inside a catch-all, so a failure while logging, including a null error,
        // cannot interrupt failure delivery.
        try {
            JSONObject commonParams = new JSONObject();
            final Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                try {
                    // Headers are copied only when the map is a HashMap; any other Map type throws
                    // here, and headersInfo stays "{}".
                    HashMap<String, String> headerMap = (HashMap<String, String>) headers;
                    for (String key : headerMap.keySet()) {
                        commonParams.put(key, headerMap.get(key));
                    }
                } catch (Exception ignored) {
                }
            }

            String headersInfo = commonParams.toString();
            String payloadText = payload != null ? payload.toString() : "";
            final String currentUrl = request.getAppName();
            final int strategy = request.getPriority();

            final String timestamp = HistoryEntry.format(1000);
            EventTracker.getInstance().track(strategy, currentUrl, headersInfo, payloadText, timestamp);

            final String errorCode = error.getCode();
            final String errorMessage = error.getMessage();
            EventLogger.logRequestEvent(StringDecoder.decode(16982), errorCode, errorMessage, currentUrl, "", StringDecoder.decode(21), "");
        } catch (Throwable ignored) {
        }
    }
}
