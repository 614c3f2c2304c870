/*
 * Sends a report request built from a JsonParamsRequest. deliverError calls onError only for
 * UnknownHostException or ConnectException, so network failures are the only case here. On such a
 * failure it copies the headers, the request's params, the URL and the priority into EventTracker
 * with a formatted time, then logs the error code and message through EventLogger.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache.EventTracker;
import com.belrenor.events.HistoryEntry;
import com.belrenor.request3.JsonParamsRequest;
import com.belrenor.sdk.api.AdError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报请求实现，失败时记录请求信息并上报
 */
public final class ErrorReportRequest extends BaseRequest {

    /**
     * 创建上报请求
     *
     * @param resultCode 请求类型
     * @param adUnit 广告单元
     * @param responseContent 请求URL
     * @param headers 参数集合
     */
    public ErrorReportRequest(int resultCode, AdData adUnit, String responseContent, LinkedHashMap<String, Object> headers) {
        // The type, ad unit, URL and parameter map go into the JsonParamsRequest, which supplies
        // headers, body and URL to RequestTask.
        super(new JsonParamsRequest(resultCode, adUnit, responseContent, headers));
    }

    /**
     * 处理错误并记录调试信息
     */
    @Override
    public final void onError(AdError error) {
        // The catch-all keeps any problem in this logging, such as a null error, from reaching
        // deliverFailure.
        try {
            JSONObject commonParams = new JSONObject();
            final Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                try {
                    // A headers map that is not a HashMap fails this cast, which is caught, and
                    // the tracked headers stay "{}".
                    HashMap<String, String> headerMap = (HashMap<String, String>) headers;
                    for (String key : headerMap.keySet()) {
                        commonParams.put(key, headerMap.get(key));
                    }
                } catch (Exception ignored) {
                }
            }

            // request is the JsonParamsRequest built in the constructor; its params are read when
            // the failure happens.
            JSONObject params = ((JsonParamsRequest) request).params;
            String headersInfo = commonParams.toString();
            String payloadText = params != null ? params.toString() : "";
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
