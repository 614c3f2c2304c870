package com.hjq.http.listener;

import com.hjq.http.config.IRequestApi;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) callback wrapper: hands every call on to the
 * source listener (an activity or fragment) if there is one. Its type argument, as a subclass
 * writes it, is the type the answer is parsed into.
 */
public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener source;

    public HttpCallbackProxy(OnHttpListener source) {
        this.source = source;
    }

    @Override
    public void onHttpStart(IRequestApi api) {
        if (source != null) {
            source.onHttpStart(api);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHttpSuccess(T result) {
        if (source != null) {
            source.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (source != null) {
            source.onHttpFail(throwable);
        }
    }

    @Override
    public void onHttpEnd(IRequestApi api) {
        if (source != null) {
            source.onHttpEnd(api);
        }
    }
}
