/*
 * Builds HTTP GET requests and runs them on the shared HttpClient, either blocking and returning a
 * CacheResponse or enqueuing and reporting to a ResponseCallback. Unless raw mode is on, the URL
 * is parsed with Uri, its query parameters are merged into queryParams, and everything is
 * re-encoded and reassembled with RequestUrl.Builder. Both forms then apply the inherited headers
 * and net config, the cache control and the request-id tag that cancel relies on. Each response is
 * flattened into a header map and a fully read string body, wrapped in a CacheResponse, and its
 * group is stored on the request.
 */
package com.bytedance.sdk.component.download.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.http.client.HttpCacheControl;
import com.bytedance.sdk.component.http.client.HttpCall;
import com.bytedance.sdk.component.http.client.HttpCallback;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpHeaders;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.HttpRequest.Builder;
import com.bytedance.sdk.component.http.client.HttpResponse;
import com.bytedance.sdk.component.http.client.HttpResponseBody;
import com.bytedance.sdk.component.http.client.RequestUrl;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GetRequest2 extends BaseRequest {
    public static final HttpCacheControl NO_CACHE_CONTROL =
            new HttpCacheControl.Builder()
                    .noCache()
                    .build();

    public static final HttpCacheControl DEFAULT_CACHE_CONTROL =
            new HttpCacheControl.Builder()
                    .build();

    /**
     * The field is private and never reassigned in this class, so every request built here carries
     * NO_CACHE_CONTROL.
     */
    private HttpCacheControl cacheControl = NO_CACHE_CONTROL;

    /**
     * When true, url is handed to the builder verbatim, with no parsing or re-encoding, so it must
     * already be a valid encoded URL.
     */
    private boolean useRawUrl = false;

    /**
     * Receives the parameters parsed from url on each execute call; a name found in url overwrites
     * the entry of the same name.
     */
    private Map<String, String> queryParams = new HashMap<>();

    public GetRequest2(HttpClient client) {
        super(client);
    }



    public void setUseRawUrl(boolean raw) {
        useRawUrl = raw;
    }

    /**
     * Blocking form. It returns null when the client yields no response, and also when anything
     * throws, since every Throwable is swallowed, so callers must null-check. Label and retry
     * count are not applied on this path.
     */
    public CacheResponse execute() {
        try {
            final Builder builder = new Builder();
            if (useRawUrl) {
                builder.setUrl(url);
            } else {
                //内部做URL编码
                RequestUrl.Builder urlBuilder = new RequestUrl.Builder();
                // Only the scheme, host, path and query are carried into the rebuilt URL;
                // Uri.getHost excludes any port, and no fragment is copied.
                Uri uri = Uri.parse(url);
                urlBuilder.scheme(uri.getScheme());
                urlBuilder.host(uri.getHost());
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    // The encoded path loses its first character when it starts with the string
                    // from StringDecoder.d(1152); the remainder is passed to addPathSegments.
                    if (path.startsWith(StringDecoder.d(1152))) {
                        path = path.substring(1);
                    }
                    urlBuilder.addPathSegments(path);
                }
                // Android's Uri returns decoded names, and getQueryParameter gives the first
                // decoded value for a name. For a query such as a=1&a=2, only a=1 survives.
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String item : names) {
                        queryParams.put(item, uri.getQueryParameter(item));
                    }
                }
                // Keys and values are re-encoded with URLEncoder using the charset named by
                // StringDecoder.d(251). Empty keys are dropped and null values become empty, and
                // URLEncoder turns a space into "+", e.g. "a b" becomes "a+b".
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, StringDecoder.d(251));
                        if (value == null) {
                            value = "";
                        }
                        value = URLEncoder.encode(value, StringDecoder.d(251));
                        urlBuilder.addQueryParameter(key, value);
                    }
                }
                RequestUrl finalUrl = urlBuilder.build();
                builder.setHttpUrl(finalUrl);
            }
            // The order is headers, then net config (host list and timeout), then cache control,
            // and finally the request id as tag so that BaseRequest.cancel can match this call.
            applyHeaders(builder);
            applyNetConfig(builder);
            builder.setBodyType(this.cacheControl);
            builder.setTag(getRequestId());
            HttpRequest request = builder.get().build();
            HttpResponse response = this.client.newCall(request).execute();
            if (response != null) {
                setGroup(response.getGroup());
                String body = null;
                // The map keeps one value per name: for a header that repeats, a later value
                // replaces an earlier one.
                HashMap<String, String> headers = new HashMap<String, String>();
                HttpHeaders heads = response.getHeaders();
                if (heads != null) {
                    for (int index = 0; index < heads.size(); index++) {
                        headers.put(heads.name(index), heads.value(index));
                    }
                }
                // The body is read fully into a string; a response without a body yields an empty
                // string rather than null.
                HttpResponseBody inBody = response.getBody();
                if (inBody != null) {
                    body = inBody.string();
                } else {
                    body = "";
                }
                CacheResponse outResp = new CacheResponse(response.isSuccessful(), response.getCode(), response.getMessage(),
                        headers,
                        body,
                        response.getSentTime(), response.getReceivedTime());
                return outResp;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Non-blocking form. Exceptions thrown while building or enqueuing are reported through
     * callback.onFailure as an IOException carrying the original message; with a null callback,
     * nothing is reported.
     */
    public void execute(ResponseCallback callback) {
        try {
            final Builder builder = new Builder();
            if (useRawUrl) {
                builder.setUrl(url);
            } else {
                //内部做URL编码
                RequestUrl.Builder urlBuilder = new RequestUrl.Builder();
                Uri uri = Uri.parse(url);
                urlBuilder.scheme(uri.getScheme());
                urlBuilder.host(uri.getHost());
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith(StringDecoder.d(1152))) {
                        path = path.substring(1);
                    }
                    urlBuilder.addPathSegments(path);
                }
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String item : names) {
                        queryParams.put(item, uri.getQueryParameter(item));
                    }
                }
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, StringDecoder.d(251));
                        if (value == null) {
                            value = "";
                        }
                        value = URLEncoder.encode(value, StringDecoder.d(251));
                        urlBuilder.addQueryParameter(key, value);
                    }
                }
                RequestUrl finalUrl = urlBuilder.build();
                builder.setHttpUrl(finalUrl);
            }
            applyHeaders(builder);
            applyNetConfig(builder);
            builder.setBodyType(this.cacheControl);
            builder.setTag(getRequestId());
            // The label is set only for a non-empty tag, and retries only for a positive
            // retryCount; otherwise the builder keeps its own defaults.
            if (!TextUtils.isEmpty(this.tag)) {
                builder.setLabel(this.tag);
            }
            if (this.retryCount > 0) {
                builder.setRetryCount(this.retryCount);
            }

            HttpRequest request = builder.get().build();
            this.client.newCall(request).enqueue(new HttpCallback() {

                @Override
                public void onFailure(HttpCall call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(GetRequest2.this, e);
                    }
                }

                @Override
                public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                    // With a null callback the response is dropped. A null response calls neither
                    // onSuccess nor onFailure.
                    if (callback != null) {
                        HashMap<String, String> headers = new HashMap<>();
                        if (response != null) {
                            setGroup(response.getGroup());
                            HttpHeaders heads = response.getHeaders();
                            if (heads != null) {
                                for (int index = 0; index < heads.size(); index++) {
                                    headers.put(heads.name(index), heads.value(index));
                                }
                            }
                            HttpResponseBody inBody = response.getBody();
                            String body;
                            if (inBody != null) {
                                // An IOException from reading the body is not caught here and
                                // leaves onResponse instead of reaching callback.
                                body = inBody.string();
                            } else {
                                body = "";
                            }
                            CacheResponse outResp = new CacheResponse(response.isSuccessful(), response.getCode(),
                                    response.getMessage(),
                                    headers, body,
                                    response.getSentTime(), response.getReceivedTime());
                            // onSuccess is called for any response received, including
                            // unsuccessful HTTP statuses; the status is carried in CacheResponse.
                            callback.onSuccess(GetRequest2.this, outResp);
                        }
                    }
                }
            });
        } catch (Throwable th) {
            if (callback != null) {
                callback.onFailure(this, new IOException(th.getMessage()));
            }
        }
    }
}
