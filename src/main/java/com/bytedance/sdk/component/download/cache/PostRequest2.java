/*
 * Sends HTTP POST requests whose body was set beforehand as a string, JSON object, raw bytes or
 * gzip-compressed string, either blocking or through a callback. Both execute forms check that url
 * and the body are present before any network call. Response headers are copied into a map, with
 * one header name also stored under a fixed spelling with a lower-cased value. The body is then
 * kept as bytes for binary responses, as decoded text plus bytes when decodeAsText is set, or as a
 * plain string otherwise. The blocking form turns failures into CacheResponse objects with codes
 * 5000 or 5001 instead of throwing.
 */
package com.bytedance.sdk.component.download.cache;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.http.client.HttpCall;
import com.bytedance.sdk.component.http.client.HttpCallback;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpHeaders;
import com.bytedance.sdk.component.http.client.HttpMediaType;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.HttpRequest.Builder;
import com.bytedance.sdk.component.http.client.HttpRequestBody;
import com.bytedance.sdk.component.http.client.HttpResponse;
import com.bytedance.sdk.component.http.client.HttpResponseBody;
import com.bytedance.sdk.component.http.bytes.HostUtil;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.DetailedResponseCallback;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.util.HeaderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class PostRequest2  extends BaseRequest {

    /**
     * Each body setter replaces this, so the last setter called before execute decides what is
     * sent.
     */
    HttpRequestBody requestBody = null;


    /**
     * Returns null when contentType throws, including the NullPointerException raised for a null
     * responseBody.
     */
    private HttpMediaType getMediaType(HttpResponseBody responseBody) {
        HttpMediaType mediaTypeOfResponse = null;
        try {
            mediaTypeOfResponse = responseBody.contentType();
        } catch (Exception ex) {
        }
        return mediaTypeOfResponse;
    }

    /**
     * Falls back to HostUtil.UTF_8 when mediaType is null or the lookup throws; otherwise it
     * returns whatever mediaType.charset gives with UTF_8 passed as its default.
     */
    private Charset getCharset(HttpMediaType mediaType) {
        Charset charset = HostUtil.UTF_8;
        try {
            if (mediaType != null) {
                charset = mediaType.charset(HostUtil.UTF_8);
            }
        } catch (Exception ex) {
            charset = HostUtil.UTF_8;
        }
        return charset;
    }

    /**
     * Copies the transport's extra info onto the CacheResponse only when both objects are
     * non-null.
     */
    private void dispatchResult(CacheResponse response, HttpResponse realResponse) {
        if (response != null && realResponse != null)
            response.setExtraInfo(realResponse.getExtraInfo());
    }

    //创建压缩数据Body
    private byte[] gzip(String body) {
        // A null or empty body yields null rather than an empty array.
        if (body == null || body.length() == 0) {
            return null;
        }

        // If the compression stream cannot be created, out takes whatever the byte stream holds,
        // and it stays an empty array only if toByteArray is never reached.
        byte[] out = new byte[0];
        ByteArrayOutputStream b = null;
        GZIPOutputStream g = null;
        try {
            b = new ByteArrayOutputStream();
            g = new GZIPOutputStream(b);
            // The string is encoded with the charset named by StringDecoder.d(2976). An
            // unsupported charset raises an IOException that is swallowed, so only an empty gzip
            // stream remains.
            g.write(body.getBytes(StringDecoder.d(2976)));
        } catch (IOException e) {
        } finally {
            // The gzip stream must be closed before toByteArray is called, since closing writes
            // the remaining compressed data and the trailer; reading earlier would return a
            // truncated stream.
            if (g != null) {
                try {
                    g.close();
                } catch (IOException e) {
                }
            }
            if (b != null) {
                try {
                    out = b.toByteArray();
                } finally {
                    try {
                        b.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return out;
    }

    public PostRequest2(HttpClient client) {
        super(client);
    }

    /**
     * A null or empty body is replaced with the string from StringDecoder.d(9001), and the media
     * type comes from StringDecoder.d(700).
     */
    public void setStringBody(String body) {
        if (TextUtils.isEmpty(body)) {
            body = StringDecoder.d(9001);
        }
        requestBody = HttpRequestBody.ofString(HttpMediaType.parse(StringDecoder.d(700)), body);
    }

    /**
     * Blocking form. An empty url or a missing body returns code 5000 with sent and received times
     * of 1 and makes no network call. Label and retry count are not applied on this path.
     */
    public CacheResponse execute() {
        try {
            Builder builder = new Builder();
            if (TextUtils.isEmpty(this.url)) {
                return new CacheResponse(false, 5000, StringDecoder.d(84245),
                        null, StringDecoder.d(84246), 1, 1);
            }
            builder.setUrl(url);
            if (requestBody == null) {
                return new CacheResponse(false, 5000, StringDecoder.d(84247),
                        null, StringDecoder.d(84248), 1, 1);
            }
            applyHeaders(builder);
            builder.setTag(getRequestId());
            applyNetConfig(builder);

            HttpRequest request =
                    builder.post(requestBody).build();
            // A null response from the client returns null; this is the only case in which this
            // method does not return a CacheResponse.
            HttpResponse realResponse = this.client.newCall(request).execute();
            if (realResponse != null) {
                setGroup(realResponse.getGroup());
                String fullBody = null;
                HashMap<String, String> headers = new HashMap<>();
                HttpHeaders heads = realResponse.getHeaders();
                if (heads != null) {
                    for (int index = 0; index < heads.size(); index++) {
                        String key = heads.name(index);
                        String value = heads.value(index);
                        headers.put(key, value);
                        // A header whose name matches the decoded name case-insensitively is
                        // stored again under that exact spelling with a lower-cased value. If the
                        // server's spelling differs in case, the map then holds both entries.
                        if (key != null && key.equalsIgnoreCase(StringDecoder.d(13755))) {
                            headers.put(StringDecoder.d(13755), value == null ? "" : value.toLowerCase());
                        }
                    }
                }
                CacheResponse outResp;
                HttpResponseBody body = realResponse.getBody();
                // For a binary response, the body string is null and the content is reachable only
                // through getBytes.
                if (HeaderUtil.isBinaryResponse(headers)) {
                    byte[] bytes = body.bytes();
                    outResp = new CacheResponse(realResponse.isSuccessful(), realResponse.getCode(),
                            realResponse.getMessage(), headers, null,
                            realResponse.getSentTime(), realResponse.getReceivedTime());
                    outResp.setBytes(bytes);
                } else {
                    // The body is read once as bytes and the string is decoded from those same
                    // bytes, using the response's content-type charset or UTF-8, so the text and
                    // the bytes come from a single read.
                    if (decodeAsText) {
                        byte[] bytes = body.bytes();
                        fullBody = new String(bytes, getCharset(getMediaType(body)));
                        outResp = new CacheResponse(realResponse.isSuccessful(), realResponse.getCode(),
                                realResponse.getMessage(), headers, fullBody,
                                realResponse.getSentTime(), realResponse.getReceivedTime());
                        outResp.setBytes(bytes);
                    } else {
                        // A missing body on the plain-text path becomes an IOException carrying
                        // the response message; the catch below turns it into code 5001.
                        if (body == null) {
                            throw new IOException(realResponse.getMessage());
                        }
                        fullBody = body.string();
                        outResp = new CacheResponse(realResponse.isSuccessful(), realResponse.getCode(),
                                realResponse.getMessage(), headers, fullBody,
                                realResponse.getSentTime(), realResponse.getReceivedTime());
                    }
                }
                dispatchResult(outResp, realResponse);
                return outResp;
            }
            return null;
        } catch (Throwable th) {
            // Any Throwable, including a failed body read, produces code 5001 with the exception's
            // message and sent and received times of 1.
            return new CacheResponse(false, 5001, th.getMessage(),
                    null, StringDecoder.d(84248), 1, 1);
        }
    }

    /**
     * With gzip, the body is compressed, given the same media type as string bodies, and a header
     * pair from StringDecoder is added. Unlike setStringBody, an empty body is not replaced, so
     * gzip passes null data on.
     */
    public void setBody(String body, boolean enableGzip) {
        if (enableGzip) {
            byte[] data = gzip(body);
            setBody(StringDecoder.d(700), data);
            putHeader(StringDecoder.d(6218), StringDecoder.d(6219));
        } else {
            setStringBody(body);
        }
    }

    public void setBody(String mdType, byte[] data) {
        requestBody = HttpRequestBody.ofBytes(HttpMediaType.parse(mdType), data);
    }

    /**
     * A null object sends the same fallback string that setStringBody uses for an empty body.
     */
    public void setJsonBody(JSONObject obj) {
        String body = StringDecoder.d(9001);
        if (obj != null) {
            body = obj.toString();
        }
        requestBody = HttpRequestBody.ofString(HttpMediaType.parse(StringDecoder.d(700)), body);
    }

    /**
     * Non-blocking form. A missing url or body is reported through onFailure without enqueuing,
     * and exceptions thrown while building are reported as an IOException holding their message.
     */
    public void execute(ResponseCallback callback) {
        try {
            final Builder builder = new Builder();
            if (TextUtils.isEmpty(this.url)) {
                callback.onFailure(this, new IOException(StringDecoder.d(72863)));
                return;
            }

            if (!TextUtils.isEmpty(this.tag)) {
                builder.setLabel(this.tag);
            }

            if (this.retryCount > 0) {
                builder.setRetryCount(this.retryCount);
            }

            builder.setUrl(url);
            if (requestBody == null) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(StringDecoder.d(84249)));
                }
                return;
            }

            applyHeaders(builder);
            builder.setTag(getRequestId());
            applyNetConfig(builder);

            final HttpRequest request = builder.post(requestBody).build();
            this.client.newCall(request).enqueue(new HttpCallback() {

                @Override
                public void onFailure(HttpCall call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(PostRequest2.this, e);
                    }
                }

                @Override
                public void onResponse(HttpCall call, HttpResponse result) throws IOException {
                    // With a null callback the response is dropped. A null result is reported as a
                    // failure with a fixed message.
                    if (callback == null) {
                        return;
                    }
                    if (result == null) {
                        callback.onFailure(PostRequest2.this, new IOException(StringDecoder.d(54907)));
                        return;
                    }

                    setGroup(result.getGroup());
                    String fullBody = null;
                    IOException error = null;
                    CacheResponse cacheResponse = null;
                    // Header copying and body reading run inside this try, so their exceptions are
                    // captured in error instead of escaping onResponse.
                    try {
                        HashMap<String, String> headers = new HashMap<>();
                        HttpHeaders heads = result.getHeaders();
                        if (heads != null) {
                            for (int index = 0; index < heads.size(); index++) {
                                String key = heads.name(index);
                                String value = heads.value(index);
                                headers.put(key, value);
                                if (key != null && key.equalsIgnoreCase(StringDecoder.d(13755))) {
                                    headers.put(StringDecoder.d(13755), value == null ? "" : value.toLowerCase());
                                }
                            }
                        }

                        HttpResponseBody body = result.getBody();
                        if (HeaderUtil.isBinaryResponse(headers)) {
                            byte[] bytes = body.bytes();
                            cacheResponse = new CacheResponse(result.isSuccessful(), result.getCode(),
                                    result.getMessage(), headers, null,
                                    result.getSentTime(), result.getReceivedTime());
                            cacheResponse.setBytes(bytes);
                        } else {
                            if (decodeAsText) {
                                byte[] bytes = body.bytes();
                                fullBody = new String(bytes, getCharset(getMediaType(body)));
                                cacheResponse = new CacheResponse(result.isSuccessful(), result.getCode(),
                                        result.getMessage(), headers, fullBody,
                                        result.getSentTime(), result.getReceivedTime());
                                cacheResponse.setBytes(bytes);
                            } else {
                                if (body == null) {
                                    throw new IOException(result.getMessage());
                                }
                                fullBody = body.string();
                                cacheResponse = new CacheResponse(result.isSuccessful(), result.getCode(),
                                        result.getMessage(), headers, fullBody,
                                        result.getSentTime(), result.getReceivedTime());
                            }
                        }
                        dispatchResult(cacheResponse, result);
                    } catch (Throwable th) {
                        // 响应对象已创建时，后续异常不影响成功回调
                        error = new IOException(th);
                    }
                    // Success means only that a CacheResponse was built; unsuccessful HTTP
                    // statuses also arrive here, so receivers must check isSuccessful.
                    if (cacheResponse != null) {
                        callback.onSuccess(PostRequest2.this, cacheResponse);
                    } else {
                        // A DetailedResponseCallback also receives a CacheResponse holding only
                        // the status, message and times, without headers or body. The fallback
                        // message from StringDecoder.d(57876) is used when no exception was
                        // captured.
                        if (callback instanceof DetailedResponseCallback) {
                            DetailedResponseCallback proxyCallback =
                                    (DetailedResponseCallback) callback;
                            if (error == null) {
                                error = new IOException(StringDecoder.d(57876));
                            }
                            proxyCallback.onFailureWithResponse(PostRequest2.this, error, new CacheResponse(result.isSuccessful(),
                                    result.getCode(), result.getMessage(), null, null, result.getSentTime(), result.getReceivedTime()));
                        } else {
                            if (error == null) {
                                error = new IOException(StringDecoder.d(57876));
                            }
                            callback.onFailure(PostRequest2.this, error);
                        }
                    }
                }
            });
        } catch (Throwable th) {
            // Exceptions raised before enqueue completes are reported as an IOException holding
            // their message, but only to a non-null callback.
            if (callback != null) {
                callback.onFailure(this, new IOException(th.getMessage()));
            }
        }
    }
}
