package com.bytedance.sdk.component.network.http.impl;

import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** A response stream that disconnects its connection when it is closed. */
public class ConnectionInputStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public ConnectionInputStream(InputStream in, HttpURLConnection connection) {
        super(in);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            PangleNetworkBridge.httpUrlConnectionDisconnect(connection);
        }
    }
}
