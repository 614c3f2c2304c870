package com.hjq.http.listener;

import com.hjq.http.config.IRequestApi;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) request callback; every call comes on the
 * main thread: start, then success or fail, then end.
 */
public interface OnHttpListener<T> {

    default void onHttpStart(IRequestApi api) {
    }

    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(IRequestApi api) {
    }
}
