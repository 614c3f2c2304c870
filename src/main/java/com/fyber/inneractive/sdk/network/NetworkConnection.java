package com.fyber.inneractive.sdk.network;

import com.fyber.inneractive.sdk.util.IoUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One ad request to the ad server: its answer's body and headers (names lowercased, first value each). */
public class NetworkConnection {
    private final String url;
    private final StringBuilder body = new StringBuilder();
    private final Map<String, String> headers = new HashMap<>();

    public NetworkConnection(String url) {
        this.url = url;
    }

    /** Sends the request and reads the whole answer; returns the HTTP status. */
    public int connect() throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        Reader reader = null;
        try {
            int code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey().toLowerCase(Locale.US), header.getValue().get(0));
                }
            }
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                reader = new InputStreamReader(in, "UTF-8");
                char[] buffer = new char[4096];
                int n;
                while ((n = reader.read(buffer)) > 0) body.append(buffer, 0, n);
            }
            return code;
        } finally {
            IoUtils.close(reader);
            connection.disconnect();
        }
    }

    public StringBuilder getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
