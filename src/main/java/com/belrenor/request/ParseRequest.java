/*
 * Turns a successful response into a JSONObject inside wrapResult, after logging the request
 * duration with the ad unit key. Any failure becomes a null result that is still delivered as
 * success, for example a null result or text that is not a JSON object.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.request3.AdDataRequest;

import org.json.JSONObject;

/**
 * 将响应解析为JSONObject的请求实现
 */
public final class ParseRequest extends BaseRequest {

    /**
     * 创建数据拉取请求
     *
     * @param request 请求参数
     */
    public ParseRequest(AdDataRequest request) {
        super(request);
    }

    /**
     * 包装请求结果，记录请求起止时间并将字符串转换为JSONObject
     */
    @Override
    public final Object wrapResult(Object result) {
        try {
            String adUnitName = "";
            // If the ad unit is missing, the key logged is an empty string.
            if (request instanceof AdDataRequest) {
                AdDataRequest adDataRequest = (AdDataRequest) request;
                if (adDataRequest.adUnit != null) {
                    adUnitName = adDataRequest.adUnit.key;
                }
            }
            EventLogger.logDurationEvent(StringDecoder.decode(5119), adUnitName, startTime, System.currentTimeMillis());
            // For example, "[1]" is not a JSON object, so this throws and the listener receives
            // null.
            return new JSONObject(result.toString());
        } catch (Throwable e) {
            return null;
        }
    }
}
