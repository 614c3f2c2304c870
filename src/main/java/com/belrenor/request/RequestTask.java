package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.http.HttpFetcher;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.net.result.ErrorResult;
import com.belrenor.net.result.HttpClientConfig;
import com.belrenor.net.result.HttpRequest2;
import com.belrenor.net.result.HttpRequestData;
import com.belrenor.request3.TemplateRequest;
import com.belrenor.thread.NamedTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Background task that performs one run of a BaseRequest. It always ends by delivering at most one
 * outcome, or by doing nothing if one was already delivered.
 */
public final class RequestTask extends NamedTask {
    /**
     * Holds the request's state, which this task changes during the run: finished, url, cacheKey
     * and client.
     */
    public final BaseRequest owner;
    public final int requestId;

    public RequestTask(BaseRequest request, int id) {
        this.owner = request;
        this.requestId = id;
    }

    @Override
    public final void runTask() {
        // 定义常用的字符串变量
        String extraHeaderKey = StringDecoder.decode(705);
        // Looked up in the request headers, but nothing uses the value it finds.
        String lookupHeaderKey = StringDecoder.decode(701);

        try {
            // 1. 获取并验证请求体
            final byte[] payload = owner.request.getBodyBytes();
            // This check runs first, so an invalid request throws into the catch below before
            // onStart or any network work.
            BaseRequest.validateRequest(owner, owner.request, payload);

            // 2. 准备请求状态和URL
            owner.finished = false;
            // Resetting finished lets this run deliver even if an earlier run already did.
            owner.url = owner.request.getAppName();

            int priority = owner.request != null ? owner.request.getPriority() : 2;
            boolean enableTemplateRequest = true;
            // Uses the same rule as validateRequest: priority 1 picks one method and any other
            // priority picks the other.
            String method = (priority != 1 && priority != 2 || priority == 2)
                    ? StringDecoder.decode(273)
                    : StringDecoder.decode(272);

            String requestUrl = owner.url;

            if (owner.listener != null) {
                // onStart fires before the cache check, so results replayed from the cache also
                // follow an onStart.
                owner.listener.onStart(requestId);
            }

            // 3. 检查缓存
            if (owner.cacheKey == null) {
                owner.cacheKey = owner.request != null ? owner.request.getMeta() : null;
            }

            if (owner.cacheKey != null && owner.responseCache != null) {
                ResultInfo decision = owner.responseCache.decide(owner.cacheKey);
                // A decision with flag set answers the request without any network call; count
                // holds the replayed status code.
                if (decision != null && decision.flag) {
                    int cachedCode = decision.count;
                    String cachedCodeText = String.valueOf(cachedCode);
                    if (cachedCode != BaseRequest.HTTP_CODE_OK) {
                        String reason = cachedCode == BaseRequest.HTTP_CODE_PRECONDITION_FAILED
                                ? StringDecoder.decode(16972)
                                : cachedCode == BaseRequest.HTTP_CODE_TOO_MANY_REQUESTS ? StringDecoder.decode(16973) : "";
                        // Replayed failures pass false for both flags, so they are not recorded
                        // again and onError does not run; 699 and 700 get their own reason text.
                        owner.deliverFailure(requestId, cachedCode, "",
                                LocaleResolver.resolveCode(cachedCodeText, reason), false, false);
                    } else {
                        // 直接使用缓存结果，不再记录事件
                        Object cachedPayload = decision.payload;
                        // A replayed success skips deliverSuccess, so wrapResult, recordEvent and
                        // JsonRequest's checks do not run on the cached payload.
                        if (!owner.finished) {
                            owner.finished = true;
                            if (owner.listener != null) {
                                owner.listener.onSuccess(requestId, cachedPayload);
                            }
                        }
                    }
                    return;
                }
            }

            // 4. 初始化HTTP客户端
            if (owner.client == null) {
                HttpClientConfig config = new HttpClientConfig();
                // Both timeouts are 60000 ms, which is 60 seconds.
                config.connectTimeout = 60000L;
                config.readTimeout = 60000L;
                ArrayList initialInterceptors = new ArrayList<>();
                TimeUnit unit = TimeUnit.MILLISECONDS;

                // 设置拦截器
                if (!initialInterceptors.isEmpty()) {
                    config.interceptors.addAll(new ArrayList(initialInterceptors));
                }
                // 创建新的客户端实例
                owner.client = new HttpFetcher(config);
            }

            // 5. 检查是否启用模板请求
            try {
                if (owner.request instanceof TemplateRequest) {
                    // Stays true unless the request is a TemplateRequest that reports itself
                    // disabled; an exception from isEnabled also leaves it true.
                    enableTemplateRequest = ((TemplateRequest) owner.request).isEnabled();
                }
            } catch (Throwable ignored) {
            }

            // 6. 执行HTTP请求
            // 构建HTTP请求数据
            HttpRequestData requestData = new HttpRequestData();
            requestData.url = requestUrl;
            requestData.method = method;

            // 读取请求头
            Map<String, String> tempHeaders = owner.request != null ? owner.request.getHeaders() :
                    new HashMap<String, String>();
            if (tempHeaders != null && tempHeaders.containsKey(lookupHeaderKey)) {
                String headerValue = tempHeaders.get(lookupHeaderKey);
            }

            // 设置请求体、头部和启用标志
            requestData.body = payload;
            Map<String, String> headers = owner.request != null ? owner.request.getHeaders() :
                    new HashMap<String, String>();
            if (headers == null) {
                headers = new HashMap<>();
            }

            // The header is added only when the caller has not set it and the SdkCore check for
            // the decoded key returns true.
            if (!headers.containsKey(extraHeaderKey)) {
                boolean addHeader = SdkCore.getInstance().isBlocked(StringDecoder.decode(6211));
                if (addHeader) {
                    headers.put(extraHeaderKey, WebViewHelper.getUserAgentOrDefault());
                }
            }

            requestData.headers = headers;
            requestData.enabled = enableTemplateRequest;

            // 创建并执行请求
            HttpRequest2 request = new HttpRequest2(requestData);
            // A blocking call made on this worker thread; any exception it throws goes to the
            // catch block.
            ErrorResult response = owner.client.execute(request);

            // 7. 处理响应
            int statusCode = response.code;
            // Any other status, including redirects, 4xx and 5xx, and 0, goes to deliverError.
            if (statusCode == BaseRequest.HTTP_CODE_OK ||
                    statusCode == BaseRequest.HTTP_CODE_CREATED ||
                    statusCode == BaseRequest.HTTP_CODE_NO_CONTENT ||
                    owner.shouldRetry(statusCode)) {
                BaseRequest.deliverResponse(owner, response, requestId);
            } else {
                BaseRequest.deliverError(owner, response, requestId);
            }

        } catch (final Throwable t) {
            // 异常处理
            final String errorMessage = t.getMessage();
            final String errorDetail = String.valueOf(t);
            // Reports code 0 with request id 0; if this run already delivered an outcome, fail
            // does nothing.
            owner.fail(0, 0, errorMessage,
                    LocaleResolver.resolveCode(StringDecoder.decode(16974), errorDetail));
        }
    }
}
