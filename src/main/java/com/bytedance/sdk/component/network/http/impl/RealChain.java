package com.bytedance.sdk.component.network.http.impl;

import com.bytedance.sdk.component.http.request.BaseRequest;
import com.bytedance.sdk.component.http.request.BaseResponse;
import com.bytedance.sdk.component.http.request.ErrorListener;

import java.io.IOException;
import java.util.List;

/**
 * The chain handed to an interceptor: proceed runs the next interceptor of the list with the given
 * request. HttpCall runs the first one itself, so a new chain starts at the second.
 */
public class RealChain implements ErrorListener.Chain {
    private final List<ErrorListener> interceptors;
    private final BaseRequest request;
    private final int index;

    public RealChain(List<ErrorListener> interceptors, BaseRequest request) {
        this(interceptors, request, 1);
    }

    private RealChain(List<ErrorListener> interceptors, BaseRequest request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    public BaseResponse proceed(BaseRequest request) throws IOException {
        if (index >= interceptors.size()) {
            throw new IOException("no interceptor left to proceed to");
        }
        return interceptors.get(index).intercept(new RealChain(interceptors, request, index + 1));
    }
}
