/*
 * Runs one HTTP request for the SDK, with subclasses supplying the URL, method, headers, body and
 * parsing. load() posts a LoadTask to the main-thread or background executor. The task resets
 * per-run state and lets the stats reporter answer from an earlier result. Otherwise it builds the
 * HttpCall client and its DNS lookup recorder once, keeps them for later runs, executes the
 * request, and routes the response to handleResponse or handleErrorResponse. Success and error
 * both pass through notifySuccess or notifyError, whose finished flag lets the listener hear at
 * most one of them per run, then report the status and record DNS stats when HTTP DNS was used.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.manager.keys.RequestKeys;
import com.brilano.sdk.core.common.platform.LookupRecorder;
import com.brilano.sdk.core.common.platform.executor.MainThreadExecutor;
import com.brilano.sdk.core.common.net.request.ErrorDetail;
import com.brilano.sdk.core.common.net.request.HttpCall;
import com.brilano.sdk.core.common.net.request.HttpConfig;
import com.brilano.sdk.core.common.net.request.Request2;
import com.brilano.sdk.core.common.net.request.Response2;
import com.brilano.sdk.core.common.net.request.dns.DnsLookupFactory;
import com.brilano.sdk.core.common.net.request.dns.HttpUrlConnectionCall;
import com.brilano.sdk.core.common.net.request.dns.OkHttpCall;
import com.brilano.sdk.core.common.um.interceptor.StatsReporter;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.net.model.DnsStats;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.Schedulers2.BackgroundTask;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.ClientTypes;
import com.brilano.sdk.core.config.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Subclasses implement the abstract request and parsing hooks; the overridable defaults give a
 * plain-text, non-JSON, background-executor request with no request key and no extra success
 * codes.
 */
public abstract class HttpLoader {

    public static final int                      HTTP_OK                 = 200;

    public static final String                   CONTENT_TYPE_HEADER     = "Content-Type";

    public static final String                   CONTENT_TYPE_JSON       = "application/json";

    private static final String                  LOADER_TAG              = "http.loader";

    /** Status whose response headers may carry a delay value. */
    public static final int                      CODE_CACHE_TIMEOUT      = 699;

    public static final int                      CODE_CUSTOM_ERROR       = 700;

    /**
     * Checked once at the start of LoadTask.run; when set, that run only calls notifyCanceled and
     * sends nothing. load() clears it.
     */
    protected boolean                            canceled;

    /**
     * Re-read from getUrl() on every run, but the DnsLookupFactory is built from the URL of the
     * run that first creates it.
     */
    protected String                             url;

    protected LoadListener                       listener;

    /**
     * Created lazily on the first run and reused by every later run of this loader; cancelRequest
     * cancels whatever call it is executing.
     */
    private HttpCall                          httpClient;

    /**
     * Filled from createRequestInfo() on the first run that finds it null; while null, the
     * reporter check and reportResult are skipped.
     */
    private RequestKey                           requestInfo;

    /**
     * Created together with the client; its last DnsStats decide isCacheEnabled, which prefixes
     * error messages and gates LookupRecorder.record.
     */
    private DnsLookupFactory                     requestCache;

    /**
     * Taken from SdkCore when the loader is constructed; when it is null, the pre-send check and
     * result reporting are both skipped.
     */
    private final StatsReporter                  reporter                = SdkCore.getInstance().getNetworkCache();

    /**
     * Reset to 0 at the start of each run and set only from the delay header of a 699 response,
     * e.g. "30" gives 30000; reported only when above 0.
     */
    private long                                 timeoutMillis;

    /**
     * Cleared at the start of each run; the first of notifySuccess or notifyError sets it, and
     * later calls to either return at once.
     */
    private boolean                              finished;

    /**
     * @return 1 or 2; any other value is treated as 2
     */
    public abstract int getRequestMethod();

    /**
     * Read once per run, after SdkCore.initDataOnce().
     */
    public abstract String getUrl();

    /**
     * Called several times per run, by getContentEncoding and getMergedHeaders; when the SDK flag
     * is set, the returned map gets a user-agent entry put into it, so it must be mutable.
     */
    public abstract Map<String,String> getHeaders();

    /**
     * Sent as given for each run; it is read after the content type and before the merged headers
     * are built.
     */
    public abstract byte[] getBody();

    /** The body text's bytes in the loaders' request charset (hidden id 2976), else the platform's. */
    public byte[] encodeBody(String body) {
        try {
            return body.getBytes(SigL360.d(2976));
        } catch (Exception e) {
            return body.getBytes();
        }
    }

    public abstract String getRequestBodyString();

    /**
     * Converts the received body into the object handed to the listener.
     */
    public abstract Object parseResponse(Object response);

    /**
     * Called from notifyError after the listener and the report, with the same AdError; it is not
     * called on success, on cancellation, or when the run had already finished.
     */
    public abstract void onFailure(AdError error);

    /**
     * @return true if this status code is also handled as a successful response
     */
    public boolean shouldRetryOnCode(int code) {
        // By default only 200, 201 and 204 reach handleResponse. Returning true also sends another
        // code there, and for 201 or 204 it makes the body be parsed instead of passing null.
        return false;
    }

    /**
     * @return prefix of the string that is digested into the signature
     */
    public abstract String getPath();

    public RequestKey createRequestInfo() {
        // A null key also reaches the DNS lookup, and no result is reported or checked for this
        // loader.
        return null;
    }

    /**
     * @return true to post the load on the main-thread executor instead of the background executor
     */
    public boolean isAsync() {
        return false;
    }

    public abstract void prepare();

    /**
     * @return true if the body is a JSON envelope with a status code and a data object
     */
    public boolean isJsonResponse() {
        return false;
    }

    /**
     * Merged into the signed body after the signature is computed, so these entries are not
     * covered by it; a matching key overwrites an existing entry, the signature included.
     */
    public abstract Map<String, Object> getExtraParams();

    public abstract Context getContext();

    /**
     * Passed to ParamsFactory when building both the primary and secondary blocks.
     */
    @Deprecated
    public int getRetryCount() {
        return 0;
    }

    /**
     * Becomes one of the three entries that buildSignature sorts and digests.
     */
    public String getUserAgent() {
        return SigL360.d(2839);
    }

    public List<String> getSignKeys() {
        return null;
    }

    /**
     * Chooses between the error detail's raw body and its processed body when the response is
     * read.
     */
    public boolean useRawBody() {
        return false;
    }

    public JSONObject getJsonParams() {
        // Serialized, then passed through CommonUtil.encode in buildSignature, so the signature
        // covers the encoded text.
        return ParamsFactory.createPrimary(getRetryCount(), getSignKeys());
    }

    public JSONObject getSignedJson() {
        return ParamsFactory.createSecondary(getRetryCount(), getSignKeys());
    }

    /** The changing block (ParamsFactory's secondary) for requests that send one merged data block. */
    public JSONObject getBaseJsonParams() {
        return ParamsFactory.createSecondary(getRetryCount(), getSignKeys());
    }

    /** The app id a request is sent for: the SDK's. */
    public String getAppId() {
        return SdkCore.getInstance().getAppId();
    }

    /**
     * Builds the signed request body: the sorted entries, prefixed with {@link #getPath()},
     * are digested into a signature entry before the extra params are added.
     */
    public String buildSignature() {
        HashMap<String, Object> map = new HashMap<>();
        // Both blocks are encoded before they enter the map, so the signature and the sent values
        // use the same encoded strings.
        String primary = CommonUtil.encode(getJsonParams().toString());
        String secondary = CommonUtil.encode(getSignedJson().toString());
        map.put(SigL360.d(6213), getUserAgent());
        map.put(SigL360.d(5321), primary);
        map.put(SigL360.d(6214), secondary);
        // Keys are sorted so the signed string does not depend on HashMap order; with keys a, b
        // and c it reads a, the pair separator, a's value, then the entry separator, then b, and
        // so on.
        ArrayList<String> list = new ArrayList<>(map.size());
        list.addAll(map.keySet());
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String key : list) {
            // The entry separator goes only between entries, never before the first one.
            if (builder.length() > 0) {
                builder.append(SigL360.d(4383));
            }
            builder.append(key);
            builder.append(SigL360.d(1124));
            builder.append(map.get(key));
        }
        // The path prefix is part of the digested text but is not sent as its own entry.
        String sign = CommonUtil.digest(getPath() + builder.toString());
        map.put(SigL360.d(6215), sign);
        if (getExtraParams() != null) {
            map.putAll(getExtraParams());
        }
        Set<String> set = map.keySet();
        JSONObject object = new JSONObject();
        try {
            for (String key : set) {
                // Every value is stored as its String.valueOf form, so a null extra param becomes
                // the text "null".
                object.put(key, String.valueOf(map.get(key)));
            }
            return object.toString();
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // After running out of memory a collection is requested, and the method falls through
            // to return null like the JSON failure case.
            System.gc();
        }
        return null;
    }

    /**
     * Reports the status and then runs onFailure; see failWithFlag for the unreported variant.
     */
    public final void fail(final int msgId, final int httpCode, final String originMessage, final AdError localError) {
        failWithFlag(msgId, httpCode, originMessage, localError, true);
    }

    /**
     * A false flag skips only reportResult; the listener, onFailure and DNS recording still run.
     * The reporter-blocked path uses false so a replayed status is not reported again.
     */
    public final void failWithFlag(
            final int msgId,
            final int httpCode,
            final String originMessage,
            final AdError localError,
            boolean flag) {
        notifyError(msgId, httpCode, originMessage, localError, flag);
    }

    /**
     * Returns at once; the outcome arrives later through the listener on the executing thread. The
     * background path waits 10 ms, and the isAsync() path posts to the main thread.
     */
    public void load(final int requestCode, final LoadListener listener) {
        canceled = false;
        this.listener = listener;
        LoadTask task = new LoadTask(requestCode);

        if (isAsync()) {
            MainThreadExecutor.getInstance().post(task);
        } else {
            TaskExecutor.getInstance().postDelayed(task, 10);
        }
    }

    /**
     * Posts a task exactly like load() but leaves canceled and the listener as they are.
     */
    private void scheduleLoad(final int requestCode) {
        LoadTask task = new LoadTask(requestCode);

        if (isAsync()) {
            MainThreadExecutor.getInstance().post(task);
        } else {
            TaskExecutor.getInstance().postDelayed(task, 10);
        }
    }

    /**
     * handleResponse reaches the listener only through this method, so an override that does not
     * call it leaves the listener without a finish call.
     */
    public void succeed(final int msgId, Object response) {
        notifySuccess(msgId, response, true);
    }

    public final void notifyCanceled(final int msgId) {
        // The field is copied to a local so a concurrent change cannot turn it null between the
        // check and the call; unlike success and error, this is not guarded by finished.
        LoadListener listener = this.listener;
        if (listener != null) {
            listener.onLoadCanceled(msgId);
        }
    }

    /**
     * deliverResult passes reset false, so a result replayed from the reporter is neither reported
     * nor recorded.
     */
    private void notifySuccess(final int msgId, final Object response, boolean reset) {
        if (finished) {
            return;
        }
        finished = true;
        LoadListener listener = this.listener;
        if (listener != null) {
            listener.onLoadFinish(msgId, response);
        }
        if (reset) {
            // Reported as 200 even when the response was 201, 204 or a code accepted through
            // shouldRetryOnCode.
            reportResult(HTTP_OK, response);
            saveToCache();
        }
    }

    private void cancelRequest() {
        // The flag stops only runs that have not yet begun; a request already executing is stopped
        // through the client's cancel.
        canceled = true;
        HttpCall httpClient = this.httpClient;
        if (httpClient != null) {
            httpClient.cancel();
        }
    }

    /**
     * Builds one CheckResult from requestInfo. The response object is attached only for two
     * specific request keys, and the delay value only when positive, e.g. a 699 with header "5"
     * gives 5000.
     */
    private void reportResult(int code, Object result) {
        if (reporter == null || requestInfo == null) {
            return;
        }
        String key = requestInfo.getType();
        String figure = requestInfo.getKey();
        CheckResult model = CheckResult.create();
        if (result != null) {
            if(SigL360.d(6209).equals(figure) ||
                    SigL360.d(6210).equals(figure)) {
                model.setData(result);
            }
        }
        // Read once into a local so the positive check and the value set agree.
        long timeoutMillis = this.timeoutMillis;
        if (timeoutMillis > 0L) {
            model.setValue(timeoutMillis);
        }
        model.setCode(code);
        model.setKey(key);
        reporter.report(model, requestInfo);
    }

    /**
     * Order is listener, then report, then onFailure, then DNS recording; reset false skips only
     * the report.
     */
    private void notifyError(
            final int msgId,
            final int httpCode,
            final String originMessage,
            final AdError localError,
            boolean reset) {
        if(finished) {
            return;
        }
        finished = true;
        LoadListener listener = this.listener;
        if(listener != null) {
            listener.onLoadError(msgId, originMessage, localError);
        }
        if (reset) {
            reportResult(httpCode, null);
        }
        onFailure(localError);
        saveToCache();
    }

    /**
     * Records the last lookup only when that lookup used HTTP DNS, and does nothing before the
     * lookup factory exists.
     */
    private void saveToCache() {
        if (isCacheEnabled()) {
            DnsLookupFactory requestCache = this.requestCache;
            if (requestCache != null) {
                LookupRecorder.record(requestCache.getLastRequest());
            }
        }
    }

    /**
     * False before the first run creates requestCache, or when it has no last request yet.
     */
    private boolean isCacheEnabled() {
        DnsStats cacheMode = requestCache != null ? requestCache.getLastRequest() : null;
        return cacheMode != null && cacheMode.isHttpDnsUsed();
    }

    /**
     * Method 1 maps to one verb and everything else, including 0 or 3, is treated as 2 and maps to
     * the other.
     */
    private String resolveMethodName() {
        int method = getRequestMethod();
        if ((method != 1 && method != 2 ? 2 : method) == 2) {
            return SigL360.d(273);
        }
        return SigL360.d(272);
    }

    /**
     * When the SDK flag is set, the user agent from CommonUtil2 is put into the map, overwriting
     * any subclass value under that key.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = getHeaders();
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        if (SdkCore.getInstance().containsFlag(SigL360.d(6211))) {
            headers.put(SigL360.d(705), CommonUtil2.getUserAgent());
        }
        return headers;
    }

    /**
     * A subclass header under the key wins, even when its value is null; otherwise the default
     * type is used.
     */
    private String resolveContentType() {
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            String key = SigL360.d(701);
            if (headers.containsKey(key)) {
                return headers.get(key);
            }
        }
        return SigL360.d(6212);
    }

    /**
     * Reads the delay header of a {@link #CODE_CACHE_TIMEOUT} response; the value is in seconds.
     */
    private void parseRetryHeader(Response2 response) {
        Map<String, List<String>> headers = response.headers;
        if (headers != null && !headers.isEmpty() && response.statusCode == CODE_CACHE_TIMEOUT) {
            try {
                List<String> list = headers.get(SigL360.d(6195));
                String timeout;
                if (list != null && !list.isEmpty()) {
                    timeout = list.get(0);
                } else {
                    timeout = "";
                }
                if (!TextUtils.isEmpty(timeout)) {
                    // The header is in seconds, so "30" gives 30000 ms. A non-numeric value
                    // throws, the throw is swallowed, and the run's reset value of 0 stays.
                    timeoutMillis = Long.parseLong(timeout) * 1000L;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Maps the transport exception to a negative error code. Order matters: ConnectException is a
     * SocketException and SSLException is an IOException, so the specific checks come before the
     * general ones.
     */
    private void handleSignError(Response2 response, int requestCode) {
        Throwable exception = response.exception;
        int httpCode = response.statusCode;
        String timeout = "";
        String errorMessage;
        int errorCode;
        String message = exception != null ? exception.getMessage() : "";
        if (exception instanceof UnknownHostException) {
            errorMessage = SigL360.d(6196) + message;
            errorCode = -1000;
        } else if (exception instanceof ConnectException) {
            errorMessage = SigL360.d(6197) + message;
            errorCode = -1001;
        } else if (exception instanceof SSLException) {
            errorMessage = SigL360.d(6198) + message;
            errorCode = -1006;
        } else if (exception instanceof SocketException) {
            errorMessage = SigL360.d(6199) + message;
            errorCode = -1007;
        } else if (exception instanceof SocketTimeoutException) {
            errorMessage = SigL360.d(6200) + message;
            errorCode = -1002;
        } else if (exception instanceof ConnectTimeoutException) {
            errorMessage = SigL360.d(6201) + message;
            errorCode = -1003;
        } else if (exception instanceof IOException) {
            errorMessage = SigL360.d(6202) + message;
            errorCode = -1008;
        } else {
            // With no exception, the HTTP status message alone is the text; any unmapped case uses
            // -9998.
            if (exception == null) {
                errorMessage = response.statusMessage;
            } else {
                String separator = SigL360.d(6203);
                String label = SigL360.d(6204);
                if (!TextUtils.isEmpty(response.statusMessage)) {
                    errorMessage = SigL360.d(6205)
                            + response.statusMessage
                            + label
                            + exception
                            + separator
                            + message;
                } else {
                    errorMessage = label + exception + separator + message;
                }
            }
            errorCode = -9998;
        }
        // A prefix marks errors from requests whose last lookup used HTTP DNS.
        if (isCacheEnabled()) {
            errorMessage = SigL360.d(6206) + errorMessage;
        }
        AdError error = ErrorCode.getErrorCode(SigL360.d(6207), String.valueOf(errorCode), errorMessage);
        Map<String, List<String>> headers = response.headers;
        if (headers != null && !headers.isEmpty() && response.statusCode == CODE_CACHE_TIMEOUT) {
            try {
                List<String> list = headers.get(SigL360.d(6195));
                if (list != null && !list.isEmpty()) {
                    timeout = list.get(0);
                }
                if (!TextUtils.isEmpty(timeout)) {
                    timeoutMillis = Long.parseLong(timeout) * 1000L;
                }
            } catch (Throwable ignored) {
            }
        }
        // Reported with the real HTTP code, so reportResult records e.g. 500 or 699.
        notifyError(requestCode, httpCode, errorMessage, error, true);
    }

    private void processResponse(Response2 response, int requestCode) {
        int httpCode = response.statusCode;
        try {
            ErrorDetail error = response.error;
            String trimmedBody = "";
            String rawBody = error != null
                    ? (useRawBody() ? error.getRawBody() : error.getBody())
                    : "";
            // 201 and 204 skip the body and parse null, unless shouldRetryOnCode accepts that
            // code.
            if (!shouldRetryOnCode(httpCode) && (httpCode == 201 || httpCode == 204)) {
                succeed(requestCode, parseResponse((Object) null));
                return;
            }
            if (isJsonResponse()) {
                JSONObject json;
                if (!TextUtils.isEmpty(rawBody)) {
                    trimmedBody = rawBody.trim();
                    try {
                        json = new JSONObject(trimmedBody);
                    } catch (Throwable ignored) {
                        json = new JSONObject();
                    }
                } else {
                    json = new JSONObject();
                }
                // A missing status counts as 0, so an empty or unparseable body becomes an empty
                // object and succeeds with empty data.
                int status = json.optInt(SigL360.d(395), 0);
                if (status == 0) {
                    JSONObject data = json.optJSONObject(RequestKeys.DATA);
                    succeed(requestCode, parseResponse(data == null ? new JSONObject() : data));
                    return;
                }
                // A nonzero status, e.g. 5, fails with HTTP code -10000, error code "5" and the
                // trimmed body as message.
                fail(requestCode, -10000, trimmedBody, ErrorCode.getErrorCode(
                        SigL360.d(6208), String.valueOf(status), trimmedBody));
                return;
            }
            // With no error detail the body is the empty string, so parseResponse receives "".
            succeed(requestCode, parseResponse(rawBody != null ? (Object) rawBody.trim() : null));
        } catch (Throwable t) {
            fail(requestCode, httpCode, t.getMessage(), ErrorCode.getErrorCode(
                    SigL360.d(6207), String.valueOf(httpCode), t.getMessage()));
        }
    }

    /**
     * Static accessors let LoadTask and callers read and set private per-loader state; each setter
     * returns the value just stored.
     */
    public static HttpCall setHttpClient(HttpLoader loader, HttpCall client) {
        loader.httpClient = client;
        return loader.httpClient;
    }

    public static RequestKey setRequestInfo(HttpLoader loader, RequestKey info) {
        loader.requestInfo = info;
        return loader.requestInfo;
    }

    public static DnsLookupFactory setRequestCache(HttpLoader loader, DnsLookupFactory cache) {
        loader.requestCache = cache;
        return loader.requestCache;
    }

    /**
     * Always returns false; called at the start of each run so the loader can finish again.
     */
    public static boolean clearFinished(HttpLoader loader) {
        loader.finished = false;
        return false;
    }

    /**
     * Returns the subclass header under the same key resolveContentType reads, else the same
     * default; the run passes it to setContentType.
     */
    public static String getContentEncoding(HttpLoader loader) {
        Map<String, String> headers = loader.getHeaders();
        return headers != null && headers.containsKey(SigL360.d(701))
                ? headers.get(SigL360.d(701))
                : SigL360.d(6212);
    }

    public static HttpCall getHttpClient(HttpLoader loader) {
        return loader.httpClient;
    }

    public static DnsLookupFactory getRequestCache(HttpLoader loader) {
        return loader.requestCache;
    }

    public static RequestKey getRequestInfo(HttpLoader loader) {
        return loader.requestInfo;
    }

    public static StatsReporter getReporter(HttpLoader loader) {
        return loader.reporter;
    }

    /**
     * Null or empty input gives null. On a compression exception, the trace is printed and the
     * bytes written so far are returned.
     */
    public static byte[] gzip(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            OutputStream gout = new GZIPOutputStream(out);
            gout.write(content.getBytes(SigL360.d(2976)));
            gout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Used by the run when building the request; same rule as buildHeaders.
     */
    public static Map getMergedHeaders(HttpLoader loader) {
        Map<String, String> headers = loader.getHeaders();
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        if (SdkCore.getInstance().containsFlag(SigL360.d(6211))) {
            headers.put(
                    SigL360.d(705),
                    CommonUtil2.getUserAgent());
        }
        return headers;
    }

    public static String getMethodName(HttpLoader loader) {
        int method = loader.getRequestMethod();
        if ((method != 1 && method != 2 ? 2 : method) == 2) {
            return SigL360.d(273);
        }
        return SigL360.d(272);
    }

    /**
     * Finishes the run without reporting or DNS recording, for results supplied by the reporter.
     */
    public static void deliverResult(HttpLoader loader, int requestCode, Object response) {
        loader.notifySuccess(requestCode, response, false);
    }

    /**
     * Called by the run for 200, 201, 204 and codes accepted by shouldRetryOnCode.
     */
    public static void handleResponse(HttpLoader loader, Response2 response, int requestCode) {
        int httpCode = response.statusCode;
        try {
            ErrorDetail error = response.error;
            String trimmedBody = "";
            String rawBody = error != null
                    ? (loader.useRawBody() ? error.getRawBody() : error.getBody())
                    : "";
            if (!loader.shouldRetryOnCode(httpCode) && (httpCode == 201 || httpCode == 204)) {
                Object result = loader.parseResponse((Object) null);
                loader.succeed(requestCode, result);
                return;
            }
            if (loader.isJsonResponse()) {
                JSONObject json;
                if (!TextUtils.isEmpty(rawBody)) {
                    trimmedBody = rawBody.trim();
                    try {
                        json = new JSONObject(trimmedBody);
                    } catch (Throwable ignored) {
                        json = new JSONObject();
                    }
                } else {
                    json = new JSONObject();
                }
                // Status 0 or absent means success; the data object, or an empty one, is parsed.
                int status = json.optInt(SigL360.d(395), 0);
                if (status == 0) {
                    JSONObject data = json.optJSONObject(RequestKeys.DATA);
                    if (data == null) {
                        data = new JSONObject();
                    }
                    Object result = loader.parseResponse(data);
                    loader.succeed(requestCode, result);
                } else {
                    // A nonzero status fails with HTTP code -10000 and the status as the error
                    // code, e.g. 7 gives "7".
                    loader.fail(requestCode, -10000, trimmedBody, ErrorCode.getErrorCode(
                        SigL360.d(6208), String.valueOf(status), trimmedBody));
                }
            } else {
                String trimmed = rawBody != null ? rawBody.trim() : null;
                Object result = loader.parseResponse(trimmed);
                loader.succeed(requestCode, result);
            }
        } catch (Throwable t) {
            loader.fail(requestCode, httpCode, t.getMessage(), ErrorCode.getErrorCode(
                    SigL360.d(6207), String.valueOf(httpCode), t.getMessage()));
        }
    }

    /**
     * Called by the run for every other status code. The exception-to-code mapping and its check
     * order match handleSignError.
     */
    public static void handleErrorResponse(HttpLoader loader, Response2 response, int requestCode) {
        Throwable exception = response.exception;
        int httpCode = response.statusCode;
        int errorCode;
        String errorMessage;
        String message = exception != null ? exception.getMessage() : "";
        if (exception instanceof UnknownHostException) {
            errorCode = -1000;
            errorMessage = SigL360.d(6196) + message;
        } else if (exception instanceof ConnectException) {
            errorCode = -1001;
            errorMessage = SigL360.d(6197) + message;
        } else if (exception instanceof SSLException) {
            errorCode = -1006;
            errorMessage = SigL360.d(6198) + message;
        } else if (exception instanceof SocketException) {
            errorCode = -1007;
            errorMessage = SigL360.d(6199) + message;
        } else if (exception instanceof SocketTimeoutException) {
            errorCode = -1002;
            errorMessage = SigL360.d(6200) + message;
        } else if (exception instanceof ConnectTimeoutException) {
            errorCode = -1003;
            errorMessage = SigL360.d(6201) + message;
        } else if (exception instanceof IOException) {
            errorCode = -1008;
            errorMessage = SigL360.d(6202) + message;
        } else {
            if (exception == null) {
                errorMessage = response.statusMessage;
            } else {
                String separator = SigL360.d(6203);
                String label = SigL360.d(6204);
                if (!TextUtils.isEmpty(response.statusMessage)) {
                    errorMessage = SigL360.d(6205)
                            + response.statusMessage
                            + label
                            + exception
                            + separator
                            + message;
                } else {
                    errorMessage = label + exception + separator + message;
                }
            }
            errorCode = -9998;
        }
        if (loader.isCacheEnabled()) {
            errorMessage = SigL360.d(6206) + errorMessage;
        }
        AdError error = ErrorCode.getErrorCode(SigL360.d(6207), String.valueOf(errorCode), errorMessage);
        Map<String, List<String>> headers = response.headers;
        // Only a 699 response sets the delay; a bad number is ignored and leaves the run's reset
        // value of 0.
        if (headers != null && !headers.isEmpty() && response.statusCode == CODE_CACHE_TIMEOUT) {
            try {
                List<String> list = headers.get(SigL360.d(6195));
                String rawTimeout = list == null || list.isEmpty() ? "" : list.get(0);
                if (!TextUtils.isEmpty(rawTimeout)) {
                    loader.timeoutMillis = Long.parseLong(rawTimeout) * 1000L;
                }
            } catch (Throwable ignored) {
            }
        }
        // Goes through the report path with the real HTTP code.
        loader.notifyError(requestCode, httpCode, errorMessage, error, true);
    }

    private static void reset() {
    }

    private static void onNoop() {
    }

    /**
     * Each load creates a new task that carries its request code; all other state lives on the
     * enclosing loader.
     */
    final class LoadTask extends BackgroundTask {

        final int requestCode;

        LoadTask(int requestCode) {
            super();
            this.requestCode = requestCode;
        }

        @Override
        public final void run() {
            try {
                if (canceled) {
                    notifyCanceled(requestCode);
                    return;
                }
                // Per-run state is reset so the same loader can be loaded again after an earlier
                // outcome.
                clearFinished(HttpLoader.this);
                timeoutMillis = 0L;
                // SDK data is initialized before getUrl(), so subclasses may read it when building
                // the URL.
                SdkCore.getInstance().initDataOnce();
                url = getUrl();
                // The retry count comes from ConfigManager with the SDK context, not from
                // getRetryCount().
                final int cfgRetry = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getMaxRetry();
                final String method = getMethodName(HttpLoader.this);
                LoadListener listener = HttpLoader.this.listener;
                if (listener != null) {
                    listener.onLoadStart(requestCode);
                }
                // Created at most once; later runs reuse the stored key.
                if (getRequestInfo(HttpLoader.this) == null) {
                    setRequestInfo(HttpLoader.this, createRequestInfo());
                }
                // A reporter may answer the request from an earlier result
                if (getRequestInfo(HttpLoader.this) != null && getReporter(HttpLoader.this) != null) {
                    CheckResult result = getReporter(HttpLoader.this).check(getRequestInfo(HttpLoader.this));
                    // A blocked result with status 200 delivers its stored data; any other status
                    // fails with that status. Neither path reports again.
                    if (result != null && result.isBlocked()) {
                        int status = result.getStatus();
                        String beta = String.valueOf(status);
                        if (status != HTTP_OK) {
                            failWithFlag(requestCode, status, "", ErrorCode.getErrorCode(SigL360.d(6208), beta, ""), false);
                            return;
                        } else {
                            HttpLoader.deliverResult(HttpLoader.this, requestCode, result.getData());
                            return;
                        }
                    }
                }

                // Only the first run builds a client; later runs reuse it together with its DNS
                // lookup.
                HttpCall httpClient = getHttpClient(HttpLoader.this);
                if(httpClient==null){
                    if(getRequestCache(HttpLoader.this)==null){
                        // Keyed by the concrete loader class name and this run's URL.
                        HttpLoader.setRequestCache(HttpLoader.this, new DnsLookupFactory(HttpLoader.this.getClass().getName(), url));
                    }

                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    HttpConfig httpConfig = new HttpConfig.Builder()
                            .setExecutor(TaskExecutor.getInstance().getExecutor())
                            .connectTimeout(unit)
                            .readTimeout(unit)
                            .writeTimeout(unit)
                            .setDns(getRequestCache(HttpLoader.this).lookup(getRequestInfo(HttpLoader.this)))
                            .setRetryCount(cfgRetry)
                            .build();
                    // The client type in the built config chooses between the OkHttp and
                    // HttpURLConnection implementations.
                    if (ClientTypes.isOkHttp(httpConfig.clientType)) {
                        httpClient = new OkHttpCall(httpConfig);
                    } else {
                        httpClient = new HttpUrlConnectionCall(httpConfig);
                    }
                    setHttpClient(HttpLoader.this, httpClient);
                }
                Response2 response = httpClient.execute(new Request2.Builder()
                        .setUrl(url)
                        .setMethod(method)
                        .setContentType(getContentEncoding(HttpLoader.this))
                        .setBody(getBody())
                        .setHeaders(getMergedHeaders(HttpLoader.this))
                        .build());
                int httpCode = response.statusCode;
                // These codes are parsed as a response body; every other code, including 699, is
                // mapped to an error.
                if (httpCode == HTTP_OK || httpCode == 201 || httpCode == 204 || shouldRetryOnCode(httpCode)) {
                    handleResponse(HttpLoader.this, response, requestCode);
                } else {
                    handleErrorResponse(HttpLoader.this, response, requestCode);
                }
            }  catch (Throwable error) {
                // Catches any throwable from the run, e.g. from getUrl or execute, and fails with
                // HTTP code 0; if the run had already finished, this has no effect.
                fail(requestCode, 0,  error.getMessage(), ErrorCode.getErrorCode(SigL360.d(6207), SigL360.d(1183), error.getMessage())); }
        }
    }

}
