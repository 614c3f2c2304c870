/*
 * Exposes a connection's response as bytes, text or a raw stream, wrapped together with the
 * connection in a ConnectionInputStream. Every read method consumes the same stream, so only the
 * first read sees the data. readString closes the body when it finishes, and close both closes the
 * stream and disconnects.
 */
package com.bytedance.sdk.component.network.http.impl;

import com.StringDecoder;
import com.bytedance.sdk.component.http.request.MediaType;
import com.bytedance.sdk.component.http.request.ResponseBody;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpResponseBody extends ResponseBody {
    HttpURLConnection connection;
    InputStream stream;

    public HttpResponseBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // If getting the input stream fails, this constructor throws, which HttpResponse2 uses as
        // its cue to fall back to the error stream.
        this.stream = new ConnectionInputStream(PangleNetworkBridge.urlConnectionGetInputStream(connection), connection);
    }

    public HttpResponseBody(HttpURLConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = new ConnectionInputStream(stream, connection);
    }

    /**
     * Reads in 1 KB chunks to the end; any failure returns an empty array, dropping bytes already
     * read, and the stream is left open.
     */
    @Override
    public byte[] readBytes() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            while ((count = this.stream.read(data)) != -1) {
                buffer.write(data, 0, count);
            }
            return buffer.toByteArray();
        } catch (Exception e) {
        }
        return new byte[0];
    }

    /**
     * 获取响应的MediaType类型
     * @return MediaType，如果无法获取则返回null
     */
    @Override
    public MediaType getMediaType() {
        if (connection.getContentType() != null) {
            return MediaType.parse(connection.getContentType());
        } else {
            return null;
        }
    }

    @Override
    public void close() {
        // Closes the stream first, then disconnects; failures are swallowed.
        try {
            this.stream.close();
            PangleNetworkBridge.httpUrlConnectionDisconnect(this.connection);
        } catch (Exception e) {
        }
    }

    /**
     * Reads line by line with the platform default charset, appending a fixed separator after each
     * line, so the original line endings are replaced by it and it also follows the last line. Any
     * failure returns an empty string.
     */
    @Override
    public String readString() {
        try {
            String str;
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.stream));
            StringBuffer sb = new StringBuffer();
            while (true) {
                str = reader.readLine();
                if (str == null) {
                    break;
                }
                sb.append(str + StringDecoder.d(34));
            }
            str = sb.toString();
            close();
            return str;
        } catch (Exception e) {
            return "";
        }

    }

    @Override
    public InputStream byteStream() {
        return this.stream;
    }

    @Override
    public long contentLength() {
        try {
            // HttpURLConnection reports -1 when the length is unknown; an exception gives 0
            // instead.
            return (long) this.connection.getContentLength();
        } catch (Exception e) {
            return 0L;
        }
    }
}
