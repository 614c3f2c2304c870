package com.bytedance.sdk.component.http.request;

import java.io.IOException;

/** Result of an enqueued call. */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, BaseResponse response) throws IOException;
}
