/*
 * Holds the state that the GET and POST request types share: a per-request id, headers, URL,
 * optional host list, timeout, label and retry settings, and the HttpClient that runs the call.
 * Subclasses copy this state onto an HttpRequest.Builder through applyHeaders and applyNetConfig,
 * then tag the request with the request id. Later, cancel uses that tag to find the matching
 * queued or running call on the client's dispatcher.
 */
package com.bytedance.sdk.component.download.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.HttpCall;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpDispatcher;
import com.bytedance.sdk.component.http.client.HttpRequest.Builder;
import com.bytedance.sdk.component.download.NetConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class BaseRequest {
    protected String requestId = null;
    protected  final Map<String, String> headers = new HashMap<String, String>();

    protected String url = null;
    protected HttpClient client;
    private String group = null;
    private List<String> hostList;
    /**
     * Applied only when NetConfig is enabled. It is 30000 ms unless setTimeout replaces it.
     */
    private long timeoutMillis = 30 * 1000;//default timeout
    protected boolean decodeAsText = false;

    /**
     * tag and retryCount reach the builder, as label and retry count, only in the callback forms
     * of execute in GetRequest2 and PostRequest2. The synchronous forms ignore them.
     */
    String tag;
    int retryCount;
    /** The kind of content the caller fetches (EventCacheManager marks its template downloads 7). */
    int type;


    /**
     * If generating the UUID throws, requestId stays null, and cancel then does nothing for this
     * request.
     */
    public BaseRequest(HttpClient client) {
        this.client = client;
        try {
            setRequestId(UUID.randomUUID().toString());
        } catch (Throwable th) {
            th.getMessage();
        }
    }


    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String id) {
        this.requestId = id;
    }

    /**
     * A null map is ignored, and a key that is already present takes the new value.
     */
    public void addHeaders(Map<String,String> hs) {
        if (hs != null) {
            for (Map.Entry<String, String> entry : hs.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Matches calls whose request tag equals requestId, which both subclasses set with
     * builder.setTag(getRequestId()). The dispatcher's monitor is held while the queued and
     * running lists are scanned, and every matching call is cancelled, not just the first.
     */
    public void cancel() {
        if (requestId != null && client != null) {
            HttpDispatcher dispatcher = this.client.dispatcher();
            synchronized (dispatcher) {
                for (HttpCall call : dispatcher.queuedCalls()) {
                    if (requestId.equals(call.request().getTag())) {
                        call.cancel();
                    }
                }
                for (HttpCall call : dispatcher.runningCalls()) {
                    if (requestId.equals(call.request().getTag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * Entries with a null or empty key are skipped, and a null value is sent as an empty string.
     */
    public void applyHeaders(Builder builder) {
        if (builder == null)
            return;

        if (headers.size() > 0) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                String key = item.getKey();
                if (!TextUtils.isEmpty(key)) {
                    String value = item.getValue();
                    if (value == null) {
                        value = "";
                    }
                    builder.addHeader(key, value);
                }
            }
        }
    }

    public void putHeader(String key, String value) {
        this.headers.put(key, value);
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }



    public void setUrl(String u) {
        this.url = u;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHostList(List<String> list) {
        this.hostList = list;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Converts the value to milliseconds, e.g. setTimeout(5, TimeUnit.SECONDS) stores 5000.
     */
    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
    }

    /**
     * When NetConfig is disabled, neither the host list nor the timeout is applied. A null or
     * empty host list leaves the builder's names as they are, while the timeout is still set.
     */
    public void applyNetConfig(Builder builder) {
        if (NetConfig.isEnabled()) {
            if (hostList != null && !hostList.isEmpty()) {
                builder.setNames(hostList);
            }
            builder.setTimeoutMillis(timeoutMillis);
        }
    }
}
