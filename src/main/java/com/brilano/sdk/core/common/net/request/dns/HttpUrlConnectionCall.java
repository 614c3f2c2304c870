/*
 * Runs a Request2 over HttpURLConnection, instrumented through Firebase Performance, and turns the
 * outcome into a Response2. execute() resets the redirect counter and calls doExecute(), which
 * recurses once for each redirect it follows. The volatile canceled flag is checked before
 * connecting and again once a status code arrives. On a 200 response the connection is left open
 * and handed, with its possibly gunzipped stream, to an HttpResponseBody; every other path
 * disconnects before returning.
 */
package com.brilano.sdk.core.common.net.request.dns;

import android.text.TextUtils;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brilano.sdk.core.common.net.request.HttpCall;
import com.brilano.sdk.core.common.net.request.HttpCallback;
import com.brilano.sdk.core.common.net.request.HttpConfig;
import com.brilano.sdk.core.common.net.request.Request2;
import com.brilano.sdk.core.common.net.request.Response2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class HttpUrlConnectionCall extends HttpCall {
    private static final String POST = "POST";
    private static final String GET = "GET";
    private static final int MAX_REDIRECTS = 20;

    private volatile boolean canceled;

    /** Redirects followed since execute() began. */
    private int redirects;

    public HttpUrlConnectionCall(HttpConfig config) {
        super(config);
    }

    /**
     * Returns null for a null connection. Failures from getInputStream and from the gzip probe are
     * swallowed, so the result may be the raw, buffered or null stream. The probe runs only when a
     * specific response header equals a fixed value.
     */
    private static InputStream openResponseStream(HttpURLConnection connection) {
        if (connection == null) {
            return null;
        }

        InputStream resultStream = null;
        try {
            resultStream = connection.getInputStream();
        } catch (Exception e) {
        }

        if (StringDecoder.d(6219).equalsIgnoreCase(connection.getHeaderField(StringDecoder.d(6218)))) {
            try {
                final byte b0;
                final int signature;
                byte[] header = new byte[2];
                BufferedInputStream bufferedStream = new BufferedInputStream(resultStream);
                // mark(2) and reset() let the two peeked bytes be read again by whoever consumes
                // the returned stream.
                bufferedStream.mark(2);
                int readCount = bufferedStream.read(header);
                bufferedStream.reset();
                b0 = header[0];
                // The first two bytes are combined little-endian, so 0x1f followed by 0x8b gives
                // 0x1f | (0x8b << 8) = 0x8b1f. A one-byte stream leaves header[1] at 0 and never
                // matches.
                signature = (b0 & 0xff) | ((header[1] & 0xff) << 8);
                // Only unwrap when the stream starts with the gzip magic number.
                if (readCount == -1 || signature != 0x8b1f) {
                    resultStream = bufferedStream;
                } else {
                    resultStream = new GZIPInputStream(bufferedStream);
                }
            } catch (Exception e) {
            }
        }
        return resultStream;
    }

    /**
     * Every path returns a built Response2 rather than throwing. A cancel is reported as an
     * InterruptedException in the exception field, and any Throwable is stored there after the
     * stream and connection are closed.
     */
    private Response2 doExecute(Request2 request2) {
        String outputMethod = StringDecoder.d(272);
        Response2.ResponseBuilder responseBuilder = new Response2.ResponseBuilder()
                .setRequest(request2);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            if (this.canceled) {
                responseBuilder.setException(new InterruptedException(StringDecoder.d(13486)));
                return responseBuilder.build();
            }

            URL requestUrl = new URL(request2.url);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
            String defaultMethod = StringDecoder.d(273);
            // An empty or null method falls back to defaultMethod. Only that method turns off
            // automatic redirects, so its 3xx responses reach the manual redirect handling below.
            String method = TextUtils.isEmpty(request2.method) ? defaultMethod : request2.method;

            connection.setRequestMethod(method);

            // outputMethod is the only method that enables output and later writes request2.body;
            // writing happens after connect() and only for a non-null body.
            if (outputMethod.equals(method)) {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
            } else if (defaultMethod.equals(method)) {
                connection.setInstanceFollowRedirects(false);
            }

            connection.setConnectTimeout((int) config.connectTimeout);
            connection.setReadTimeout((int) config.readTimeout);

            if (request2.headers != null && !request2.headers.isEmpty()) {
                for (Map.Entry<String, String> entry : request2.headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.connect();
            if (outputMethod.equals(method) && request2.body != null) {
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(request2.body);
                outputStream.flush();
                outputStream.close();
            }

            final int statusCode = connection.getResponseCode();
            responseBuilder.setStatusCode(statusCode);

            // A cancel that arrives after the status code is known still disconnects and discards
            // the body.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                if (this.canceled) {
                    responseBuilder.setException(new InterruptedException(StringDecoder.d(13486)));
                    connection.disconnect();
                    return responseBuilder.build();
                }
                // The connection stays open; the body reads from it later.
                inputStream = openResponseStream(connection);
                HttpResponseBody body = new HttpResponseBody(connection, inputStream);
                responseBuilder.setError(body);
                return responseBuilder.build();
            } else if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                       || statusCode == HttpURLConnection.HTTP_MOVED_PERM
                       || statusCode == 307) {
                // The redirect target overwrites request2.url, so the caller's request ends up
                // holding the last URL followed. A missing or non-matching header, or a redirect
                // past the twentieth, returns the status code alone.
                if (!this.canceled) {
                    String redirectUrl = connection.getHeaderField(StringDecoder.d(1016));
                    // The post-increment compares the old count, so counts 0 through 19 pass. For
                    // example, after 20 followed redirects the counter is 20, the test fails, and
                    // the 3xx code comes back unchanged.
                    if (redirectUrl != null && redirectUrl.toLowerCase().startsWith(StringDecoder.d(4476)) && redirects++ < MAX_REDIRECTS) {
                        request2.url = redirectUrl;
                        connection.disconnect();
                        // The recursive call starts its own builder, so nothing set on this
                        // builder is carried into the redirected response.
                        return doExecute(request2);
                    }
                } else {
                    responseBuilder.setException(new InterruptedException(StringDecoder.d(13486)));
                }
            } else {
                // Headers are recorded only for statuses that are neither 200 nor a redirect.
                responseBuilder.setHeaders(connection.getHeaderFields());
            }
            connection.disconnect();
            return responseBuilder.build();
        } catch (Throwable e) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Throwable ignored) {
            }
            responseBuilder.setException(e);
            return responseBuilder.build();
        }
    }

    @Override
    public final Response2 execute(Request2 request) {
        // The counter lives on the instance, so each execute() must start it from zero to give
        // every call its own limit of 20.
        redirects = 0;
        return doExecute(request);
    }

    @Override
    public final void cancel() {
        // Nothing resets the flag, so after a cancel every later execute() on this instance
        // returns an InterruptedException response.
        this.canceled = true;
    }

    @Override
    public final void enqueue(Request2 request, HttpCallback callback) {
    }
}
