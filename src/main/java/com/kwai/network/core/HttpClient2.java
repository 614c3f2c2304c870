/*
 * Sends ad requests through HttpURLConnection on a background executor and reports each outcome to
 * an AdResult callback. execute builds the URL from the request. It takes postAsync, with a URL
 * passed through RequestSigner.encryptRequest, when the request method equals one constant, and
 * getAsync otherwise. Both paths open a Firebase-instrumented connection, apply a socket factory
 * and headers, read the response, and map a timeout or other exception to an error code. onSuccess
 * is called only for status 200; every other outcome calls onFailure with result code -1.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

public class HttpClient2 implements AdService {

    /**
     * Runs on the executor thread. hasBody is false when the request method equals one constant;
     * then the stream is never opened, and a 200 response yields an empty string. The connection's
     * own method is always one fixed constant, not the request's.
     */
    private void executeGet(final AdService.AdRequest2 request, String url, final AdService.AdResult callback) {
        boolean hasBody = !TextUtils.equals(request.getMethod(), SigL360.d(2760));
        Map<String, String> headers = ((BaseRequest) request).headers;

        // 真正执行异步请求的地方
        int status = 0;
        String data = null;
        Exception error = null;
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            // FirebasePerfUrlConnection.instrument wraps the connection so that Firebase
            // Performance Monitoring records the request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            IoUtils.applyTrustedSocketFactory(connection);
            IoUtils.applyRequestHeaders(connection, headers);
            connection.setRequestMethod(SigL360.d(273));
            connection.setRequestProperty(SigL360.d(4212), SigL360.d(6212));
            HeaderUtils.applyHeaders(connection);
            // getResponseCode sends the request and waits for the status line; no connect or read
            // timeout is set on this path.
            status = connection.getResponseCode();
            // Collect raw bytes first so multi-byte characters split across reads stay intact
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (hasBody) {
                in = connection.getInputStream();
                byte buffer[] = new byte[1024];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, bytesRead);
                }

            }
            // Decoded with the platform default charset, which is UTF-8 on Android.
            data = new String(bytes.toByteArray());
        } catch (Exception e) {
            error = e;
            // A timeout maps to the UNKNOWN_ERROR code and message. Any other exception maps to
            // CANCELLED, with the exception's description appended after a separator. These codes
            // only steer the branch below; onFailure receives the exception, not this text.
            if (e instanceof SocketTimeoutException) {
                status = ErrorCode3.UNKNOWN_ERROR.code;
                data = ErrorCode3.UNKNOWN_ERROR.message;
            } else {
                status = ErrorCode3.CANCELLED.code;
                data = ErrorCode3.CANCELLED.message + SigL360.d(1152) + ErrorUtils.describe(e);
            }
        } finally {
            // Runs whether or not the request failed, disconnecting before closing the input
            // stream.
            IoUtils.disconnectQuietly(connection);
            IoUtils.closeQuietly(in);
        }

        // A non-200 status reached without any exception still calls onFailure, with a null error.
        if (status == 200) {
            callback.onSuccess(request, data, new AdService.AdResult.CallbackResult(status));
        } else {
            callback.onFailure(request, error, new AdService.AdResult.CallbackResult(-1));
        }
    }

    @Override
    public String getName() {
        // The name is RequestSigner's cached value.
        return RequestSigner.fetchCachedValue();
    }

    @Override
    public void execute(AdService.AdRequest2 request, AdService.AdResult callback) {
        String url = RequestSigner.buildUrl(request);

        // TextUtils.equals accepts null, so a request with a null method goes through getAsync
        // with the unencrypted URL.
        if (TextUtils.equals(request.getMethod(), SigL360.d(272))) {
            postAsync(RequestSigner.encryptRequest(url, request), request, callback);
        } else {
            getAsync(url, request, callback);
        }
    }

    public final void getAsync(final String url,
            final AdService.AdRequest2 request,
            final AdService.AdResult callback) {
        // Hands the blocking work to IoUtils' executor, so execute returns without waiting for the
        // network.
        IoUtils.runOnExecutor(() -> {
            executeGet(request, url, callback);
        });
    }

    public final void postAsync(final String url,
            final AdService.AdRequest2 request,
            final AdService.AdResult callback) {
        // The raw byte body on the request wins. Otherwise the getBody() text is encoded with the
        // platform default charset; with neither, the body stays null and nothing is written.
        byte[] body = ((BaseRequest) request).body;
        if (body == null) {
            if (request.getBody() != null) {
                body = request.getBody().getBytes();
            }
        }
        final byte[] finalBody = body;
        IoUtils.runOnExecutor(() -> {
            int status = 0;
            String data = null;
            Exception error = null;
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            Map<String, String> headers = ((BaseRequest) request).headers;
            try {
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                IoUtils.applyTrustedSocketFactory(connection);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod(SigL360.d(272));
                connection.setRequestProperty(SigL360.d(701), SigL360.d(6212));
                HeaderUtils.applyHeaders(connection);
                IoUtils.applyRequestHeaders(connection, headers);

                // Connect and read each time out after 5000 ms. A timeout surfaces as
                // SocketTimeoutException and maps to UNKNOWN_ERROR below.
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setUseCaches(false);
                connection.connect();
                // The output stream is opened only for a non-empty body, so a null or zero-length
                // body sends the request with nothing after the headers.
                if (finalBody != null && finalBody.length > 0) {
                    out = connection.getOutputStream();
                    out.write(finalBody);
                    out.flush();
                }
                status = connection.getResponseCode();
                // The body is read only for status 200. A read failure is logged and rethrown so
                // that it takes the exception path below; the stream is closed either way.
                if (status == 200) {
                    in = connection.getInputStream();
                    try {
                        data = StreamUtils.readAll(in);
                    } catch (IOException e) {
                        Logger4.logError(e);
                        throw e;
                    } finally {
                        IoUtils.closeQuietly(in);
                    }
                }
            } catch (Exception e) {
                error = e;
                if (e instanceof SocketTimeoutException) {
                    status = ErrorCode3.UNKNOWN_ERROR.code;
                    data = ErrorCode3.UNKNOWN_ERROR.message;
                } else {
                    status = ErrorCode3.CANCELLED.code;
                    data = ErrorCode3.CANCELLED.message + SigL360.d(1152) + ErrorUtils.describe(e);
                }
            } finally {
                IoUtils.disconnectQuietly(connection);
                IoUtils.closeQuietly(out);
            }
            if (status == 200) {
                callback.onSuccess(request, data, new AdService.AdResult.CallbackResult(status));
            } else {
                callback.onFailure(request, error, new AdService.AdResult.CallbackResult(-1));
            }
        });
    }
}
