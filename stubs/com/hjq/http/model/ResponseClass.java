package com.hjq.http.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) type token: an anonymous subclass names the
 * type a synchronous answer is parsed into.
 */
public abstract class ResponseClass<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
