package com.brilano.sdk.core.common.inner.task;

/**
 * The error a shown ad's task is handed (ErrorFactory.create): its code and message.
 */
public final class TaskRequest {
    public final String code;
    public final String message;

    public TaskRequest(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
