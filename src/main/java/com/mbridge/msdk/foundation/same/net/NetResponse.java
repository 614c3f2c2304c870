package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;

/** A parsed answer and the raw answer it came from. */
public class NetResponse<T> {
    public final T result;
    public final ResponseData responseData;

    private NetResponse(T result, ResponseData responseData) {
        this.result = result;
        this.responseData = responseData;
    }

    public static <T> NetResponse<T> create(T result, ResponseData responseData) {
        return new NetResponse<>(result, responseData);
    }
}
