package com.brilano.sdk.core.common.inner.param;

import com.brilano.sdk.core.common.inner.task.TaskRequest;

/**
 * Makes the error a shown ad's task is handed from a code and a message.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static TaskRequest create(String code, String message) {
        return new TaskRequest(code, message);
    }
}
