package com.fyber.inneractive.sdk.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a url's body as text. */
public final class HttpFetcher {
    /** The body of a successful answer, or null on any failure. */
    public static String fetch(String url, int connectTimeoutMs, int readTimeoutMs) {
        HttpURLConnection connection = null;
        InputStreamReader reader = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            if (connection.getResponseCode() >= 300) return null;
            InputStream in = connection.getInputStream();
            reader = new InputStreamReader(in, "UTF-8");
            StringBuilder body = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) > 0) body.append(buffer, 0, n);
            return body.toString();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.close(reader);
            if (connection != null) connection.disconnect();
        }
    }
}
