package com.belrenor.connection;

import com.belrenor.network4.BaseRequest;
import com.belrenor.network4.NetworkRequest2;
import com.belrenor.pair.StringPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens a request of the second HTTP stack (network4.RequestExecutor): its headers, its body when
 * it has one (sent with POST; none is a GET), the answer's status, headers and body stream.
 */
public final class HttpConnectionFactory {
    public final int connectTimeout;
    public final int readTimeout;

    public HttpConnectionFactory(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public NetworkRequest2 open(BaseRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        int status = connection.getResponseCode();
        List<StringPair> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new StringPair(field.getKey(), value));
                }
            }
        }
        InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new NetworkRequest2(status, headers, stream);
    }
}
