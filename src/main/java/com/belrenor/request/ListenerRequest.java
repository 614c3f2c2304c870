/*
 * Sends an AdxInfoRequest whose response is always read as a JSON envelope. On success it logs the
 * request duration, and on every failure it logs the error, in both cases tagged with the
 * request's networkId. It also keeps a set of listeners that is created lazily; addListener adds
 * to it under a dedicated lock.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.request3.AdxInfoRequest;
import com.belrenor.sdk.api.AdError;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 可登记多个监听器的请求实现
 */
public final class ListenerRequest extends BaseRequest {
    /**
     * null until the first addListener call; being a set, it holds a listener only once even if it
     * is added again.
     */
    public volatile CopyOnWriteArraySet<LoadListener> listeners;
    public final Object lock = new Object();

    /**
     * 创建信息拉取请求
     *
     * @param request 请求参数
     */
    public ListenerRequest(AdxInfoRequest request) {
        super(request);
    }

    /**
     * Forces the JSON envelope parsing in deliverResponse for this request type.
     */
    @Override
    public final boolean isCacheable() {
        return true;
    }

    /**
     * 包装请求结果，记录请求起止时间
     */
    @Override
    public final Object wrapResult(Object result) {
        try {
            AdxInfoRequest adxInfoRequest = null;
            if (request instanceof AdxInfoRequest) {
                adxInfoRequest = (AdxInfoRequest) request;
            }
            // If the request is not an AdxInfoRequest, an empty networkId is logged instead; any
            // logging error is swallowed so the result is still returned.
            EventLogger.logDurationEvent(StringDecoder.decode(2503), adxInfoRequest != null ? adxInfoRequest.networkId : "", startTime, System.currentTimeMillis());
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 添加请求监听器
     *
     * @param listener 加载监听器
     */
    public final void addListener(LoadListener listener) {
        // The lock makes sure two threads adding at the same time create only one set, so no
        // listener is lost.
        synchronized (lock) {
            if (listeners == null) {
                listeners = new CopyOnWriteArraySet<>();
            }
            listeners.add(listener);
        }
    }

    /**
     * 处理请求错误详情
     */
    @Override
    public final void onErrorDetail(AdError error) {
        final String errorCode = error.getCode();
        final String errorMessage = error.getMessage();
        String currentName = "";
        String currentUrl = "";
        // The name and networkId default to empty strings when the request is missing or is not an
        // AdxInfoRequest.
        if (request != null) {
            currentName = request.getAppName();
        }
        if (request instanceof AdxInfoRequest) {
            currentUrl = ((AdxInfoRequest) request).networkId;
        }
        EventLogger.logRequestEvent(StringDecoder.decode(2503), errorCode, errorMessage, currentName, currentUrl, "", "");
    }
}
