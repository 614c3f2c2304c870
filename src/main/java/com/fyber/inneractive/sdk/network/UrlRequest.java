package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.click.RedirectResponse;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Follows a url through its redirects and hands the chain and the final page to its callback. */
public final class UrlRequest implements Runnable {
    private static final int MAX_REDIRECTS = 10;

    public final ResponseCallback callback;
    public final String url;

    public UrlRequest(ResponseCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        RedirectResponse response = new RedirectResponse();
        try {
            String current = url;
            for (int i = 0; i <= MAX_REDIRECTS; i++) {
                response.urls.add(current);
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null) {
                    current = new URL(new URL(current), location).toString();
                    connection.disconnect();
                    continue;
                }
                response.url = current;
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                response.html = in == null ? null : read(in);
                connection.disconnect();
                break;
            }
        } catch (Exception e) {
            callback.onResult(null, e, false);
            return;
        }
        callback.onResult(response, null, false);
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            IoUtils.close(in);
        }
    }
}
