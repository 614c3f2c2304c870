package com.brilano.sdk.core.common.net.request.dns;

import com.brilano.sdk.core.common.net.request.ErrorDetail;

import okhttp3.ResponseBody;

/**
 * The body of an answer read over OkHttp. It is read once, on the first request for it, and
 * closed then.
 */
public final class OkHttpResponseBody extends ErrorDetail {
    private final ResponseBody body;
    private String text;

    public OkHttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    private synchronized String read() {
        if (this.text == null) {
            try {
                this.text = this.body.string();
            } catch (Exception e) {
                this.text = "";
            } finally {
                this.body.close();
            }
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
