package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IoUtils;
import com.fyber.inneractive.sdk.util.UiThread;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One GET request that the request queue runs: it fetches its url, lets the subclass turn the answer
 * into a value (a), and hands that value, or the exception that ended it, to its callback on the main
 * thread. A request cancelled with c() before or while it runs tells its callback nothing.
 */
public abstract class t0 implements Runnable {
    public final ResponseCallback f_2;
    /** The request's key: its url. */
    public final String g_2;
    public volatile boolean h_2 = false;

    public t0(ResponseCallback callback, String url) {
        this.f_2 = callback;
        this.g_2 = url;
    }

    /** The value of the answer; it may throw to fail the request. */
    public abstract o0 a(l response, Map map, int i) throws Exception;

    /** Cancels the request. */
    public final void c() {
        this.h_2 = true;
    }

    /** The size a Content-Length header gives, or -1 when it is absent or not a number. */
    public static int a(String contentLength) {
        if (contentLength == null) {
            return -1;
        }
        try {
            return Integer.parseInt(contentLength.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final void run() {
        if (this.h_2) {
            return;
        }
        HttpURLConnection connection = null;
        Object value = null;
        Exception error = null;
        try {
            connection = (HttpURLConnection) new URL(this.g_2).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new java.io.IOException("request answered " + code);
            }
            l response = new l(code, connection.getInputStream(), connection.getHeaderField("Content-Length"));
            try {
                value = a(response, connection.getHeaderFields(), code).a;
            } finally {
                IoUtils.close(response.b);
            }
        } catch (Exception e) {
            IAlog.debugException("request %s failed", e, this.g_2);
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final Object result = value;
        final Exception failure = error;
        UiThread.handler.post(() -> {
            if (!this.h_2) {
                this.f_2.onResult(result, failure, false);
            }
        });
    }
}
