package com.bytedance.sdk.component.http.request;

import java.io.IOException;

/** One request that can run now (execute) or on the client's executor (enqueue). */
public interface Call extends Cloneable {
    BaseResponse execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    BaseRequest getRequest();
}
