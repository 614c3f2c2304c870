/*
 * Sends an event report whose response is read as a JSON envelope, because BaseRequest.isCacheable
 * returns true for this class. On success, wrapResult logs the time from execute to delivery and
 * passes the result on unchanged. On every failure, onErrorDetail logs the error code, the message
 * and the URL.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.request3.ExtraDataRequest;
import com.belrenor.sdk.api.AdError;

/**
 * 事件上报请求实现
 */
public final class EventRequest extends BaseRequest {

    /**
     * 创建事件上报请求
     *
     * @param requestParams 请求参数
     */
    public EventRequest(ExtraDataRequest requestParams) {
        super(requestParams);
    }

    /**
     * 包装请求结果，记录请求起止时间
     */
    @Override
    public final Object wrapResult(Object result) {
        // startTime is set in execute, so the logged span includes the time waiting in the queue
        // as well as the network time.
        EventLogger.logDurationEvent(StringDecoder.decode(5431), null, startTime, System.currentTimeMillis());
        return result;
    }

    /**
     * 处理请求错误详情
     */
    @Override
    public final void onErrorDetail(AdError error) {
        // Called for every delivered failure, whether it was replayed from the cache, came from
        // the network or from an exception.
        EventLogger.logRequestEvent(
                StringDecoder.decode(5431),
                error.getCode(),
                error.getMessage(),
                request.getAppName(),
                "",
                "",
                "");
    }
}
