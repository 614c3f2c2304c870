package com.bytedance.sdk.openadsdk.report2;

/**
 * A report or request whose payload is built only when it is sent.
 */
public interface ApiTask<T> {

    T execute() throws Exception;
}
