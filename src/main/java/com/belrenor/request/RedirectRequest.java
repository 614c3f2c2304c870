/*
 * Handles template requests whose failures go through the onResponseCode hook. For a 301, 302 or
 * 307 on a disabled template, it logs an error event chosen by ad type and stops there. Otherwise,
 * when captureErrors is set, qualifying failure codes store the request headers as JSON in
 * UrlStore under the request URL.
 */
package com.belrenor.request;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.request3.TemplateRequest;
import com.belrenor.stats.StoredItem;
import com.belrenor.urlhandler.UrlStore;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 模板请求实现，处理重定向响应码并在需要时记录失败请求
 */
public final class RedirectRequest extends BaseRequest {
    /**
     * false by default; while it is false, onResponseCode does nothing except handle redirects.
     */
    public boolean captureErrors = false;      // 是否记录失败请求
    /**
     * Passed to EventLogger.logErrorEvent when a redirect is logged.
     */
    public final AdRequestInfo req;  // 请求启动器引用

    /**
     * 创建模板请求
     *
     * @param type 广告类型
     * @param url 模板URL
     * @param adUnit 广告单元
     * @param params 参数集合
     * @param req 请求启动器
     */
    public RedirectRequest(int type, String url, AdData adUnit, LinkedHashMap<String, Object> params, AdRequestInfo req) {
        super(new TemplateRequest(type, adUnit, url, params));
        this.req = req;
    }

    /**
     * 处理响应码，特别处理重定向响应
     */
    @Override
    public final void onResponseCode(int code) {
        // 重定向响应（301/302/307）且模板未启用，发射标记事件
        boolean isRedirect = HTTP_CODE_FOUND == code || HTTP_CODE_MOVED_PERM == code || HTTP_CODE_TEMP_REDIRECT == code;

        // Redirects reach this hook because RequestTask sends every status except 200, 201 and 204
        // to deliverError.
        if (isRedirect) {
            // 从模板请求中获取广告单元配置信息
            TemplateRequest templateRequest = null;
            if (request != null) {
                try {
                    if (request instanceof TemplateRequest) {
                        templateRequest = (TemplateRequest) request;
                    }
                } catch (Throwable ignored) {
                }
            }

            // A disabled template returns here even when adConfig is null, and also for ad types
            // other than 8 and 9, which log nothing; an enabled template with a redirect goes on
            // to the capture step.
            if (templateRequest != null && !templateRequest.isEnabled()) {
                AdData adData = templateRequest.adConfig;
                if (adData != null) {
                    int adType = templateRequest.adType;
                    String appName = templateRequest.getAppName();
                    if (adType == 8) {
                        EventLogger.logErrorEvent(adData, req, StringDecoder.decode(21), appName);
                    } else if (adType == 9) {
                        EventLogger.logErrorEvent(adData, req, StringDecoder.decode(1843), appName);
                    }
                }
                return;
            }
        }

        // 错误预处理
        if (captureErrors) {
            this.request.getAppName();
            UrlStore.getInstance();

            // 判断是否为可捕获的错误码
            boolean isCapturable;
            // Codes -1000 to -1003 always qualify.
            switch (code) {
                case -1003:
                case -1002:
                case -1001:
                case -1000:
                    isCapturable = true;
                    break;
                default:
                    isCapturable = false;
                    break;
            }

            // 检查错误码是否符合条件
            boolean shouldProcess = (!isCapturable && (code >= -99 && code < HTTP_CODE_OK || code >= 400)) || isCapturable;

            if (shouldProcess) {
                // 构建响应数据
                String data;
                try {
                    final Map<String, String> headers = request.getHeaders();
                    // If building the JSON throws for any reason, the stored content falls back to
                    // "{}".
                    data = new JSONObject(headers).toString();
                } catch (Throwable ignored) {
                    data = new JSONObject().toString();
                }

                int priority = request.getPriority();
                AdData adData = null;
                if (request instanceof TemplateRequest) {
                    TemplateRequest templateRequest = (TemplateRequest) request;
                    adData = templateRequest.adConfig;
                }

                // An entry is stored only for a TemplateRequest that has an adConfig. Its
                // type field holds the request priority, not the HTTP code.
                if (adData != null) {
                    final UrlStore urlStore = UrlStore.getInstance();
                    final String pageUrl = this.url;
                    final long expireTime = adData.expireTimeMillis;
                    // Locking on the shared UrlStore keeps building and storing an entry
                    // atomically with respect to other code that locks the same instance.
                    synchronized (urlStore) {
                        StoredItem entry = new StoredItem();
                        entry.type = priority;
                        entry.id = pageUrl;
                        entry.content = data;
                        entry.expireTime = expireTime;
                        urlStore.put(entry, false);
                    }
                }
            }
        }
    }
}
