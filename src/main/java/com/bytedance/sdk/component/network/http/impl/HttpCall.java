/*
 * Runs one HTTP request over HttpURLConnection, either on the caller's thread through execute or
 * on the client's executor through enqueue. execute registers the call in the client's queued
 * list, rejects it when running plus queued calls exceed the cap or it was canceled, then passes
 * the request through any interceptor chain ending in executeRequest. dispatchRequest either sends
 * once through executeSingle or, when host fallback is enabled and the request lists alternative
 * names, tries the original URL and then each alternative within the request's timeout. A shared
 * canceled flag is checked before each fallback attempt and after the response code arrives.
 */
package com.bytedance.sdk.component.network.http.impl;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.config.FeatureFlags;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.http.request.ActionState;
import com.bytedance.sdk.component.http.request.BaseRequest;
import com.bytedance.sdk.component.http.request.BaseResponse;
import com.bytedance.sdk.component.http.request.Call;
import com.bytedance.sdk.component.http.request.Callback;
import com.bytedance.sdk.component.http.request.ErrorListener;
import com.bytedance.sdk.component.http.request.RequestBody;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.ListTailAccess;

public class HttpCall implements Call {
    /**
     * Holds up to two enum constants looked up by reflection at class load; applyReflectedEnums
     * uses them only when both were found.
     */
    private static List<Object> reflectedEnums = null;

    static {
        try {

            reflectedEnums = new ArrayList<Object>();
            Class<?> enumClass = Class.forName(StringDecoder.d(53222));
            Object firstValue = Enum.valueOf((Class<Enum>) enumClass, StringDecoder.d(12745));
            if (firstValue != null) {
                reflectedEnums.add(firstValue);
            }
            Object secondValue = Enum.valueOf((Class<Enum>) enumClass, StringDecoder.d(12749));
            if (secondValue != null) {
                reflectedEnums.add(secondValue);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    BaseRequest request;
    /**
     * Set by cancel from any thread; the other methods only read it, so cancellation takes effect
     * at their next check, not in the middle of a read.
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * The Dispatcher or ConnectionPool whose lists this call registers in; newCall already added
     * the call to its running list.
     */
    ActionState client;

    public HttpCall(BaseRequest request, ActionState client) {
        this.request = request;
        this.client = client;
    }

    /**
     * Reports whether the caller already set the header that executeSingle would otherwise fill
     * from the body's media type, so a caller's value is not doubled.
     */
    private boolean hasRequestHeaders() {
        if (this.request.getHeaders() == null) {
            return false;
        }
        return this.request.getHeaders().containsKey(StringDecoder.d(701));
    }

    /**
     * Makes one attempt and turns failures into an HttpResponse2 carrying the status seen so far
     * (-1 if none) and the error body or exception message. With shouldRetry, an IOException
     * before any status code causes exactly one recursive attempt with shouldRetry false, so
     * recursion is at most two deep.
     */
    private BaseResponse executeSingle(BaseRequest request, boolean shouldRetry) throws IOException {
        int statusCode = -1;

        String message = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(request.getUrl().getValue().toString()).openConnection());
            // The reflective tweak applies only on the first attempt and only for requests whose
            // label is none of three excluded labels; the retry passes false, so it never gets it.
            if (shouldRetry && !StringDecoder.d(28274).equals(request.getLabel())
                    && !StringDecoder.d(525).equals(request.getLabel())
                    && !StringDecoder.d(53223).equals(request.getLabel())) {
                applyReflectedEnums(connection);
            }


            if (request.getHeaders() != null && !request.getHeaders().isEmpty()) {
                for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
                    String key = entry.getKey();
                    for (String value : entry.getValue()) {
                        // One header name and value pair acts as a switch that calls
                        // disableReflectedFlag instead of being sent; every other value is added,
                        // so a key with several values sends several header lines.
                        if (StringDecoder.d(53224).equals(key) && StringDecoder.d(21).equals(value)) {
                            disableReflectedFlag(connection);
                        } else {
                            connection.addRequestProperty(key, value);
                        }
                    }
                }
            }

            if (request.callback != null) {
                if (request.callback.connectTimeUnit != null) {
                    // Converts the configured duration to milliseconds, e.g. 15 SECONDS becomes
                    // 15000; a null unit leaves the connection default in place.
                    connection.setConnectTimeout((int) request.callback.connectTimeUnit.toMillis(request.callback.connectTimeout));
                }
                if (request.callback.readTimeUnit != null) {
                    connection.setReadTimeout((int) request.callback.readTimeUnit.toMillis(request.callback.readTimeout));
                }
            }

            // With no body the method is always the fixed one from StringDecoder, whatever
            // getMethod returns; with a body the request's own method is used.
            if (request.getBody() == null) {
                connection.setRequestMethod(StringDecoder.d(273));
            } else {
                // The body's media type is added as a header only when the caller did not set that
                // header.
                if (!hasRequestHeaders() && request.getBody().mediaType != null) {
                    connection.addRequestProperty(StringDecoder.d(701), request.getBody().mediaType.getValue());
                }
                connection.setRequestMethod(request.getMethod());
                // Bytes are written only for the one method matched here; isByteArrayBody and
                // isStringBody also reject empty bodies, so an empty body opens the stream but
                // writes nothing.
                if (StringDecoder.d(272).equalsIgnoreCase(request.getMethod())) {
                    OutputStream os = PangleNetworkBridge.urlConnectionGetOutputStream(connection);
                    if (isByteArrayBody(request.getBody())) {
                        os.write(request.getBody().bytes);
                    } else if (isStringBody(request.getBody())) {
                        os.write(request.getBody().string.getBytes());
                    }

                    os.flush();
                    os.close();
                }
            }
            // Timing hooks bracket the connect and the response-code read so options can record
            // each phase.
            if (request.options != null) {
                request.options.onConnectStart();
            }
            connection.connect();
            if (request.options != null) {
                request.options.onConnected();
            }

            // Reading the response code sends the request and waits for headers; once statusCode
            // is set, later IOExceptions are no longer retried.
            statusCode = PangleNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            if (request.options != null) {
                request.options.onResponseStart();
            }
            // Cancel is only checked after the response code arrives; a canceled call disconnects
            // and returns STATUS_CANCELED with a fixed message instead of the live connection.
            if (!this.canceled.get()) {
                // The response keeps the open connection; closing its body is what disconnects it.
                return new HttpResponse2(connection, request, statusCode);
            } else {
                statusCode = HttpResponse2.STATUS_CANCELED;
                disconnectQuietly(connection);
                message = StringDecoder.d(39628);
                return new HttpResponse2(statusCode, message, request);
            }
        } catch (IOException e) {
            // STATUS_UNKNOWN equals the initial -1, so this means no response code was read yet.
            if (statusCode == HttpResponse2.STATUS_UNKNOWN && shouldRetry) {
                disconnectQuietly(connection);
                request.getUrl().getValue().toString();
                return executeSingle(request, false);
            }
            // If the connection was never opened, readErrorStream falls back to the exception's
            // message.
            message = readErrorStream(connection, e);
            disconnectQuietly(connection);
        } catch (Exception e) {
            message = readErrorStream(connection, e);
            disconnectQuietly(connection);
        }
        return new HttpResponse2(statusCode, message, request);

    }

    /**
     * Reads two private fields of the connection by reflection and, when both enums were found,
     * passes them as a list to a method on the inner object; any missing field or method is
     * ignored and the connection is used unchanged.
     */
    private static void applyReflectedEnums(HttpURLConnection connection) {
        try {
            Field outerField = connection.getClass().getDeclaredField(StringDecoder.d(8055));
            outerField.setAccessible(true);
            Object outerObject = outerField.get(connection);
            Field innerField = outerObject.getClass().getDeclaredField(StringDecoder.d(8133));
            innerField.setAccessible(true);
            Object innerObject = innerField.get(outerObject);
            if (reflectedEnums.size() == 2) {
                Method listMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.d(53225), List.class);
                listMethod.invoke(innerObject, reflectedEnums);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * A body counts as a string only for the matched method, STRING type and non-empty text.
     */
    private boolean isStringBody(RequestBody body) {
        if (body == null || this.request == null) {
            return false;
        }
        if (!StringDecoder.d(272).equalsIgnoreCase(this.request.getMethod())) {
            return false;
        }
        if (body.type != RequestBody.BodyType.STRING) {
            return false;
        }
        return !TextUtils.isEmpty(body.string);
    }

    /**
     * Follows the same reflective path as applyReflectedEnums, then calls a boolean setter on the
     * inner object with false; failures leave the connection untouched.
     */
    private static void disableReflectedFlag(HttpURLConnection connection) {
        try {
            Field outerField = connection.getClass().getDeclaredField(StringDecoder.d(8055));
            outerField.setAccessible(true);
            Object outerObject = outerField.get(connection);
            Field innerField = outerObject.getClass().getDeclaredField(StringDecoder.d(8133));
            innerField.setAccessible(true);
            Object innerObject = innerField.get(outerObject);
            Method flagMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.d(53226), boolean.class);
            flagMethod.invoke(innerObject, false);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a copy through toBuilder with only the URL replaced, so each fallback host gets the
     * same request otherwise.
     */
    private BaseRequest rebuildRequest(BaseRequest base, String targetUrl) {
        // 使用BaseRequest的Builder模式来克隆请求
        return base.toBuilder().url(targetUrl).build();
    }

    /**
     * Tries the original URL first, then each distinct non-null alternative, stopping at the first
     * 2xx response. Example: original A and names [A, B, null, C] give hosts [A, B, C]; a 500 from
     * A and a 503 from B leave B's response as the last failure, and C's response is returned
     * whatever its status because C is the last host.
     */
    private BaseResponse tryFallbackHosts(BaseRequest request, List<String> names) throws IOException {
        long startTs = System.currentTimeMillis();
        List<String> hosts = new ArrayList<>(1 + names.size());
        String original = request.getUrl().getValue().toString();
        hosts.add(original);
        for (String host : names) {
            if (host != null && !host.equals(original)) {
                hosts.add(host);
            }
        }
        // One budget covers the whole loop and is checked only before each attempt, so a single
        // slow attempt can run past it.
        long fallbackTimeout = request.getTimeoutMillis();
        int hostCount = hosts.size();
        BaseResponse lastResContainer = null;
        for (int idx = 0; idx < hostCount; idx++) {
            String target = hosts.get(idx);
            // When the budget is exceeded, the last failed response is preferred over a synthetic
            // -1 response naming the host about to be tried.
            if (System.currentTimeMillis() - startTs > fallbackTimeout) {
                if (lastResContainer != null) {
                    return lastResContainer;
                }
                return new HttpResponse2(-1, StringDecoder.d(53227), request, target);
            }
            if (canceled.get()) {
                return new HttpResponse2(HttpResponse2.STATUS_CANCELED, StringDecoder.d(53228), request, target);
            }
            try {
                hosts.size();
                toString();

                // Index 0 reuses the original request object; later hosts get a rebuilt copy
                // carrying their URL.
                BaseRequest requestCopy = idx == 0 ? request : rebuildRequest(request, target);
                BaseResponse res = executeSingle(requestCopy, FeatureFlags.isRetryEnabled());
                // Each HttpResponse2 records, as redirectUrl, the host that produced it.
                if (res instanceof HttpResponse2) {
                    ((HttpResponse2) res).setRedirectUrl(target);
                }
                if (res.isSuccess()) {
                    toString();
                    return res;
                }
                if (idx == hosts.size() - 1) {
                    res.getStatusCode();
                    return res;
                }
                lastResContainer = res;
            } catch (IOException e) {
                e.getMessage();
                if (idx == hosts.size() - 1) {
                    e.getMessage();
                }
            }
        }
        if (lastResContainer != null) {
            return lastResContainer;
        }
        // Reached only when every attempt threw, so no response exists to return.
        return new HttpResponse2(HttpResponse2.STATUS_UNKNOWN, StringDecoder.d(53229), request, (String) ListTailAccess.getFromEnd(hosts, 1));
    }

    /**
     * Reads the error body one byte at a time into memory; any failure, including a null
     * connection or a missing error stream, returns the original exception's message instead. The
     * stream is closed on every path.
     */
    private static String readErrorStream(HttpURLConnection connection, Exception e) {
        InputStream errorStream = null;
        try {
            errorStream = connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int b;
            while ((b = errorStream.read()) != -1) {
                out.write(b);
            }
            return out.toString();
        } catch (Throwable e1) {
            return e.getMessage();
        } finally {
            if (errorStream != null) {
                try {
                    errorStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Accepts null and swallows failures, so error paths can call it before a connection exists.
     */
    private void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            try {
                PangleNetworkBridge.httpUrlConnectionDisconnect(connection);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Byte bodies are sent only for the matched method, BYTE_ARRAY type and at least one byte.
     */
    private boolean isByteArrayBody(RequestBody body) {
        if (body == null || this.request == null) {
            return false;
        }
        if (!StringDecoder.d(272).equalsIgnoreCase(this.request.getMethod())) {
            return false;
        }
        if (body.type != RequestBody.BodyType.BYTE_ARRAY) {
            return false;
        }
        return body.bytes != null && body.bytes.length > 0;
    }

    /**
     * The copy shares the same request and client but starts with a fresh, uncanceled flag, and it
     * is not added to the client's running list.
     */
    public Call copyCall() {
        return new HttpCall(this.request, this.client);
    }

    @Override
    public Object clone() throws java.lang.CloneNotSupportedException {
        return copyCall();
    }

    /**
     * Moves this call from running to queued, then counts both lists; with a Dispatcher client,
     * going over getMaxRequests or being canceled returns a STATUS_UNKNOWN response without
     * sending. Example: a cap of 64 with 60 running and 5 queued after the add gives 65, so the
     * call is rejected. The finally block removes the call from the queued list on every other
     * path, so after execute it is in neither list.
     */
    @Override
    public BaseResponse execute() throws IOException {
        if (this.request != null && this.request.options != null) {
            // enqueue already calls markStart at submit time, so this keeps that earlier start for
            // async calls.
            if (this.request.options.getStartTime() == 0) {
                this.request.options.markStart();
            }
            this.request.options.markExecute();
        }
        this.client.getRunningCalls().remove(this);
        this.client.getQueuedCalls().add(this);
        if (this.client instanceof Dispatcher) {
            int fullSize = this.client.getRunningCalls().size() + this.client.getQueuedCalls().size();
            if (fullSize > this.client.getMaxRequests() || this.canceled.get()) {
                this.client.getQueuedCalls().remove(this);

                return new HttpResponse2(HttpResponse2.STATUS_UNKNOWN, StringDecoder.d(53230), this.request);
            }
        }
        try {
            // Interceptors are copied so the terminal one, which calls executeRequest, can be
            // appended without changing the caller's list; the first interceptor gets a RealChain
            // over the copy and the original request.
            if (this.request.callback != null && this.request.callback.interceptors != null && this.request.callback.interceptors.size() > 0) {
                List<ErrorListener> interceptors = new ArrayList<>(this.request.callback.interceptors);
                interceptors.add(new ErrorListener() {
                    @Override
                    public BaseResponse intercept(Chain ipc) throws IOException {
                        return executeRequest(ipc.getRequest());
                    }
                });
                ErrorListener interceptor = interceptors.get(0);
                return interceptor.intercept(new RealChain(interceptors, this.request));
            } else {

                return executeRequest(this.request);
            }
        } catch (Throwable e) {
            throw new IOException(e.getMessage());
        } finally {
            this.client.getQueuedCalls().remove(this);
        }
    }

    @Override
    public void cancel() {
        this.canceled.set(true);
    }

    @Override
    public BaseRequest getRequest() {
        return this.request;
    }

    /**
     * Reads the retry flag on every call, so a flag change affects the next request.
     */
    public BaseResponse executeRequest(BaseRequest request) throws IOException {
        return dispatchRequest(request, FeatureFlags.isRetryEnabled());
    }

    /**
     * Fallback applies only when the flag is on and the request lists at least one name;
     * shouldRetry is then ignored, and each attempt reads the retry flag itself.
     */
    public BaseResponse dispatchRequest(BaseRequest request, boolean shouldRetry) throws IOException {
        boolean fallbackEnabled = FeatureFlags.isHostFallbackEnabled();
        List<String> names = request != null ? request.getNames() : null;
        boolean hasHosts = names != null && !names.isEmpty();
        if (fallbackEnabled && hasHosts) {
            return tryFallbackHosts(request, names);
        }
        return executeSingle(request, shouldRetry);
    }

    /**
     * Submits execute to the client's executor, so the callback runs on a pool thread; a null
     * response becomes onFailure, and IOExceptions from execute go to onFailure instead of
     * propagating.
     */
    @Override
    public void enqueue(final Callback callback) {
        if (this.request != null && this.request.options != null) {
            this.request.options.markStart();
        }
        this.client.getExecutorService().submit(new NamedRunnable(this.request.getLabel(), this.request.getRetryCount()) {

            @Override
            public void run() {
                try {
                    BaseResponse response = HttpCall.this.execute();
                    if (response == null) {
                        callback.onFailure(HttpCall.this, new IOException(StringDecoder.d(53221)));
                    } else {

                        callback.onResponse(HttpCall.this, response);
                    }
                } catch (IOException e) {
                    callback.onFailure(HttpCall.this, e);
                }
            }
        });
    }
}
