package com.bytedance.sdk.component.event.core.task;

/**
 * The answer to an HttpRequest2.
 */
public interface HttpResponse2 {

    boolean isSuccess();

    int getCode();

    String getMessage();
}
