/*
 * Generic server response envelope holding a status code, a message and a payload of type T, with
 * helpers that classify the code.
 */
package com.jalrilio.duanju.http.model;

public class HttpData<T> {

    /** 服务器返回的状态码 */
    private int code;
    /** 服务器返回的消息 */
    private String message;
    /** 泛型实体类 */
    private T result;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final T getResult() {
        return result;
    }

    /**
     * Only 10000 counts as success; any other value, including 0 when code was never filled, is a
     * failure.
     */
    public final boolean isRequestSucceed() {
        return code == 10000;
    }

    public final boolean isTokenFailure() {
        return code == 1001;
    }
}
