/*
 * Runs one network request for a request3 parameter object and turns its result into a single
 * listener callback per run. execute stores the listener and start time, then schedules a
 * RequestTask. RequestTask calls validateRequest, then either answers from the shared PolicyRouter
 * or sends the HTTP call and passes the result to deliverResponse or deliverError. Both paths end
 * in deliverSuccess or deliverFailure, which share the finished flag so that only the first
 * outcome of a run reaches the listener. Subclasses adjust the flow through the hook methods, and
 * recordEvent writes each outcome back into the same PolicyRouter under cacheKey.
 */
package com.belrenor.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.http.HttpFetcher;
import com.belrenor.http.ResponseBody;
import com.belrenor.mapping.AdResponse2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.net.result.ErrorResult;
import com.belrenor.policy.PolicyRouter;
import com.belrenor.sdk.api.AdError;
import com.belrenor.thread.TaskExecutor;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import support.text.TextJoiner;

/**
 * 请求处理的基类，负责构建HTTP请求、执行网络操作、处理响应以及错误处理
 * 提供统一的请求执行、缓存处理、监听器回调和事件记录功能
 */
public abstract class BaseRequest {

    protected static final int HTTP_CODE_OK = 200;             // HTTP成功
    protected static final int HTTP_CODE_CREATED = 201;        // HTTP创建成功
    protected static final int HTTP_CODE_MOVED_PERM = 301;  //永久重定向
    protected static final int HTTP_CODE_FOUND = 302;        //临时重定向
    protected static final int HTTP_CODE_TEMP_REDIRECT = 307;
    protected static final int HTTP_CODE_NO_CONTENT = 204;     // HTTP无内容
    /**
     * Negative codes are internal and never come from HTTP: -10000 marks a non-zero envelope
     * status in deliverResponse, and -10001, -10002 and -99999 are used by JsonRequest.
     */
    protected static final int HTTP_CODE_BIZ_ERROR = -10000;   // 业务错误
    /**
     * 699 is read in two places: deliverError reads a retry-delay header from it, and RequestTask
     * gives it its own reason text when a cached decision replays it; RequestTask does the same
     * for 700.
     */
    protected static final int HTTP_CODE_PRECONDITION_FAILED = 699;
    protected static final int HTTP_CODE_TOO_MANY_REQUESTS = 700;
    protected static final int HTTP_CODE_PRECONDITION_FAILED_ = -10001; // 响应为空
    protected static final int HTTP_CODE_BIZ_ERROR_1 = -10002; // 响应字段为空
    protected static final int HTTP_CODE_BIZ_ERROR_2 = -99999; // JSON解析失败

    /**
     * Gives the URL (getAppName), priority, headers, body bytes and cache meta that RequestTask
     * reads on every run.
     */
    public final com.belrenor.request3.BaseRequest request;  // 请求参数
    /**
     * RequestTask creates this lazily when it is null and reuses it on later runs of the same
     * request.
     */
    public HttpFetcher client;                             // HTTP客户端

    // 响应相关
    public LoadListener listener;                                // 请求监听器
    /**
     * The process-wide PolicyRouter held by SdkCore: RequestTask consults it with decide before
     * sending, and recordEvent writes to it after each outcome.
     */
    public final PolicyRouter responseCache;                            // 响应缓存
    /**
     * RequestTask fills this from request.getMeta() if it is still null; while it is null, both
     * the cache lookup and recordEvent are skipped.
     */
    public LabelValue cacheKey;                                      // 缓存键

    // 状态与计时
    public boolean finished;                                         // 请求是否完成
    /**
     * Set in execute before scheduling, so the durations that subclasses log in wrapResult include
     * the time spent waiting in the queue.
     */
    public long startTime;                                           // 请求开始时间戳
    /**
     * Milliseconds, set only by deliverError from a 699 response; recordEvent copies a positive
     * value into the event.
     */
    public long retryDelay;                                          // 重试延迟时间

    /**
     * Refreshed from request.getAppName() at the start of every run; RedirectRequest stores it as
     * the id of captured entries.
     */
    public String url; // 请求URL

    /**
     * 构造函数，初始化请求并准备缓存配置
     *
     * @param req 请求参数
     */
    public BaseRequest(com.belrenor.request3.BaseRequest req) {
        this.request = req;

        // 准备缓存配置
        final SdkCore core = SdkCore.getInstance();
        // Double-checked creation under SdkCore.lock, so constructors running at the same time
        // build only one PolicyRouter and later constructors skip the lock.
        if (core.configStore == null) {
            synchronized (SdkCore.lock) {
                if (core.configStore == null) {
                    core.configStore = new PolicyRouter(core.appContext);
                }
            }
        }
        this.responseCache = core.configStore;
    }

    /**
     * 执行请求，创建并提交请求任务
     *
     * @param requestId 请求ID
     * @param listener  请求监听器
     */
    public void execute(int requestId, LoadListener listener) {
        startTime = System.currentTimeMillis();    // 记录请求开始时间
        this.listener = listener;

        // The task holds this request and its id; the executor runs it later, so callbacks arrive
        // on its thread, not the caller's.
        final RequestTask task = new RequestTask(this, requestId);

        // 根据优先级提交到不同通道
        if (isHighPriority()) {
            // HighPriorityRequest subclasses are scheduled with 1 and all others with 10, which
            // the code's own comments label high and normal priority.
            TaskExecutor.getInstance().schedule(task, 1); // 高优先级
        } else {
            TaskExecutor.getInstance().schedule(task, 10); // 普通优先级
        }
    }

    /**
     * 判断是否为高优先级请求
     */
    public boolean isHighPriority() {
        return this instanceof HighPriorityRequest;
    }

    /**
     * 验证请求参数有效性
     */
    public static void validateRequest(BaseRequest owner, com.belrenor.request3.BaseRequest req, byte[] payload) {
        // These exceptions propagate to RequestTask's catch block, which turns them into fail(0,
        // 0, ...).
        if (req == null) {
            throw new IllegalArgumentException(StringDecoder.decode(16980));
        }
        if (TextUtils.isEmpty(req.getAppName())) {
            throw new IllegalArgumentException(StringDecoder.decode(16979));
        }

        int priority = owner.request != null ? owner.request.getPriority() : 2;
        String bodyMethod = StringDecoder.decode(272);
        // The condition reduces to this: priority 1 selects bodyMethod and any other priority
        // selects the other method. A missing owner.request counts as 2. For example, priority 1
        // requires a payload, while priority 2 or 3 skips the payload check.
        String method = (priority != 1 && priority != 2 || priority == 2) ?
                StringDecoder.decode(273) : bodyMethod;

        boolean needsBody = method.equals(bodyMethod);
        if (needsBody && payload == null) {
            throw new IllegalArgumentException(StringDecoder.decode(16978));
        }
    }

    /**
     * 处理成功响应，解析并分发响应数据
     */
    public static void deliverResponse(BaseRequest owner, ErrorResult response, int requestId) {
        // RequestTask calls this only for 200, 201 or 204, or when shouldRetry returns true for
        // the code.
        final int responseCode = response.code;
        try {
            String responseBody;
            ResponseBody responseInfo = response.info;
            if (responseInfo != null) {
                // TextRequest passes true to toText and all other requests pass false.
                if (owner instanceof TextRequest) {
                    responseBody = responseInfo.toText(true);
                } else {
                    responseBody = responseInfo.toText(false);
                }
            } else {
                responseBody = "";
            }

            // A true shouldRetry makes 201 and 204 skip the no-body shortcut below and go through
            // normal body handling.
            boolean treatedAsSuccess = owner.shouldRetry(responseCode);
            // The body is not read here. For example, a 204 delivers wrapResult(null), which
            // JsonRequest then rejects with -10001.
            if (!treatedAsSuccess && (responseCode == BaseRequest.HTTP_CODE_CREATED || responseCode == BaseRequest.HTTP_CODE_NO_CONTENT)) {
                owner.deliverSuccess(requestId, owner.wrapResult(null));
            } else if (owner.isCacheable()) {
                String cleanedString;
                JSONObject json;
                if (!TextUtils.isEmpty(responseBody)) {
                    cleanedString = responseBody.trim();
                    try {
                        json = new JSONObject(cleanedString);
                    } catch (Throwable e) {
                        json = new JSONObject();
                    }
                } else {
                    json = new JSONObject();
                    cleanedString = "";
                }

                int status = json.optInt(StringDecoder.decode(395), 0);
                if (status == 0) {
                    JSONObject data = json.optJSONObject(StringDecoder.decode(184));
                    owner.deliverSuccess(requestId, owner.wrapResult(data == null ? new JSONObject() : data));
                } else {
                    String code = String.valueOf(status);
                    String msg = json.optString(StringDecoder.decode(2546));
                    StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(16975));
                    errorMsg.append(code)
                            .append(StringDecoder.decode(16976))
                            .append(msg)
                            .append(StringDecoder.decode(435));
                    String errorMessage = errorMsg.toString();
                    owner.fail(requestId, BaseRequest.HTTP_CODE_BIZ_ERROR, cleanedString,
                            LocaleResolver.resolveCode(StringDecoder.decode(16977), errorMessage));
                }
            } else {
                // Any other request gets the trimmed body text as its result.
                Object result = responseBody != null ? responseBody.trim() : null;
                owner.deliverSuccess(requestId, owner.wrapResult(result));
            }
        } catch (Throwable e) {
            // This also catches exceptions thrown by the listener; deliverSuccess has already set
            // finished by then, so this fail does nothing.
            owner.fail(requestId, responseCode, e.getMessage(), LocaleResolver.resolveCode(StringDecoder.decode(16974), String.valueOf(e)));
        }
    }

    /**
     * 处理错误响应，解析并构建错误信息
     */
    public static void deliverError(BaseRequest owner, ErrorResult response, int requestId) {
        String errMsg;
        Throwable th = response.error;
        int httpCode = response.code;
        String delayText = "";
        // Code 0 means no HTTP status was received, so the message is only the throwable's text;
        // otherwise the code and the throwable are joined with the decoded separators.
        if (httpCode != 0) {
            errMsg = TextJoiner.join(StringDecoder.decode(16975), String.valueOf(httpCode),
                    StringDecoder.decode(16976), String.valueOf(th), StringDecoder.decode(435));
        } else {
            errMsg = String.valueOf(th);
        }

        // 判断是否为网络异常
        boolean isNetworkError = th instanceof UnknownHostException ||
                th instanceof ConnectException;

        AdResponse2 error = LocaleResolver.resolveCode(StringDecoder.decode(16974), errMsg);

        // 处理重试延迟信息
        Map<String, List<String>> respHeaders = response.extras;
        // A retry delay is read only from a 699 response that has headers. The header holds
        // seconds, so "30" becomes 30000 ms; a value that is not a number throws, is ignored, and
        // leaves retryDelay as it was.
        if (respHeaders != null && !respHeaders.isEmpty() && response.code == BaseRequest.HTTP_CODE_PRECONDITION_FAILED) {
            try {
                List<String> delayValues = respHeaders.get(StringDecoder.decode(6195));
                if (delayValues != null && !delayValues.isEmpty()) {
                    delayText = delayValues.get(0);
                }
                if (!TextUtils.isEmpty(delayText)) {
                    long delaySeconds = Long.parseLong(delayText);
                    owner.retryDelay = delaySeconds * 1000L;
                }
            } catch (Throwable ignored) {
            }
        }

        // 分发错误
        owner.deliverFailure(requestId, httpCode, errMsg, error, true, isNetworkError);
    }

    /**
     * 判断该响应码是否按成功处理
     */
    public boolean shouldRetry(int code) {
        // Returning true for a code makes RequestTask treat it as success: it goes to
        // deliverResponse and skips the 201/204 shortcut.
        return false;
    }

    /**
     * 响应码回调钩子
     */
    public void onResponseCode(int code) {
    }

    /**
     * 网络异常回调
     */
    public void onError(AdError error) {
    }

    /**
     * 结果包装钩子
     */
    public Object wrapResult(Object result) {
        // Identity by default; every result on the non-cached path passes through here before
        // deliverSuccess.
        return result;
    }

    /**
     * 判断是否按JSON包装格式解析响应
     */
    public boolean isCacheable() {
        // Only EventRequest matches here; ListenerRequest overrides this to return true.
        return this instanceof EventRequest;
    }

    /**
     * 请求成功回调
     */
    public void deliverSuccess(int requestId, Object result) {
        // Only the first outcome of a run is delivered. finished is set before the listener runs,
        // so an exception from the listener cannot cause a second callback.
        if (finished) {
            return;
        }

        // 标记为已完成并分发结果
        finished = true;
        if (listener != null) {
            listener.onSuccess(requestId, result);
        }

        // 记录成功事件
        recordEvent(BaseRequest.HTTP_CODE_OK, result);
    }

    /**
     * 详细错误信息回调
     */
    public void onErrorDetail(AdError error) {
    }

    /**
     * 请求失败常用方法
     */
    public final void fail(int requestId, int code, String content, AdResponse2 error) {
        // Always records the event and never calls onError, so onError fires only for network
        // errors passed by deliverError.
        deliverFailure(requestId, code, content, error, true, false);
    }

    /**
     * 请求失败回调
     */
    public final void deliverFailure(int requestId, int code, String content,
                                     AdResponse2 error, boolean recordEvent, boolean invokeErrorCallback) {
        // Shares the finished flag with deliverSuccess, so a failure after a success, or a second
        // failure, is dropped.
        if (finished) {
            return; // 避免重复回调
        }
        finished = true;

        if (listener != null) {
            listener.onFailure(requestId, content, error);
        }

        // Receives the code on every delivered failure; RedirectRequest relies on this.
        onResponseCode(code);

        // RequestTask passes false when it replays a cached failure, so a replayed decision is not
        // recorded again.
        if (recordEvent) {
            recordEvent(code, null);
        }

        if (invokeErrorCallback) {
            onError(error);
        }
        // Runs on every delivered failure, after onError when that runs.
        onErrorDetail(error);
    }

    /**
     * 事件记录
     */
    public final void recordEvent(int statusCode, Object payload) {
        // Does nothing until RequestTask has set cacheKey, or when there is no shared cache.
        if (responseCache == null || cacheKey == null) {
            return;
        }

        String cacheName = cacheKey.value;
        String cacheType = cacheKey.label;

        ResultInfo event = new ResultInfo();
        // The result payload is kept only for two specific label values; for any other label only
        // the code and name are recorded.
        if (payload != null && (StringDecoder.decode(6209).equals(cacheType) ||
                StringDecoder.decode(6210).equals(cacheType))) {
            event.payload = payload;
        }

        // A delay from a 699 response goes into the timestamp field, for example 30000 after a
        // 30-second header.
        if (retryDelay > 0L) {
            event.timestamp = retryDelay;
        }
        event.code = statusCode;
        event.name = cacheName;

        responseCache.record(cacheKey, event);
    }
}
