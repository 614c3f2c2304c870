package com.brilano.sdk.core.common.net.request.dns;

import com.brilano.sdk.core.common.net.request.ErrorDetail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The body of a 200 answer read over HttpURLConnection. It is read once, on the first request for
 * it, and the connection is closed then.
 */
public final class HttpResponseBody extends ErrorDetail {
    private final HttpURLConnection connection;
    private final InputStream stream;
    private String text;

    public HttpResponseBody(HttpURLConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = stream;
    }

    private synchronized String read() {
        if (this.text == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                if (this.stream != null) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = this.stream.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    this.stream.close();
                }
            } catch (Exception ignored) {
                return null;
            } finally {
                this.connection.disconnect();
            }
            this.text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        return this.text;
    }

    @Override
    public final String getRawBody() {
        return read();
    }

    @Override
    public final String getBody() {
        return read();
    }
}
