package com.mbridge.msdk.tracker.network.toolbox;

import com.mbridge.msdk.tracker.network.HttpError;
import com.mbridge.msdk.tracker.network.NetworkResponse2;
import com.mbridge.msdk.tracker.network.RequestOptions2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Sends a request over HTTP (method 1 posts its params as a form), or through the stack it wraps. */
public class HttpStack {
    private final HttpStack inner;

    public HttpStack() {
        this(null);
    }

    public HttpStack(HttpStack inner) {
        this.inner = inner;
    }

    public NetworkResponse2 performRequest(RequestOptions2<?> request) throws HttpError {
        if (inner != null) {
            return inner.performRequest(request);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getMethod() == 1) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                StringBuilder body = new StringBuilder();
                Map<String, String> params = request.getParams();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (body.length() > 0) body.append('&');
                        body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) data.write(buffer, 0, n);
                in.close();
            }
            return new NetworkResponse2(status, data.toByteArray());
        } catch (Exception e) {
            throw new HttpError(0, 1, e.getMessage());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
