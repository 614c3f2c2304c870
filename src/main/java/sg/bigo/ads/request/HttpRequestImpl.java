package sg.bigo.ads.request;

import android.content.Context;

import sg.bigo.ads.net.AdRequest2;

/** A plain HTTP request around a request body, written from its callers in the part. */
public class HttpRequestImpl<T extends AdRequest2> extends BaseRequest<T> {
    public Object client;

    public HttpRequestImpl(T body, Context context) {
        super(0, body, true, context);
    }

    public HttpRequestImpl(Object client, T body, Context context) {
        this(client, body, true, context);
    }

    public HttpRequestImpl(Object client, T body, boolean retryable, Context context) {
        super(0, body, retryable, context);
        this.client = client;
    }
}
