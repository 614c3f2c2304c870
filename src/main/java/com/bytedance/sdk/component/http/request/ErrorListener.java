package com.bytedance.sdk.component.http.request;

import java.io.IOException;

/**
 * An interceptor: sees the request through its chain and returns the response, usually by
 * handing the (possibly changed) request on with Chain.proceed.
 */
public interface ErrorListener {
    BaseResponse intercept(Chain chain) throws IOException;

    interface Chain {
        BaseRequest getRequest();

        BaseResponse proceed(BaseRequest request) throws IOException;
    }
}
