package com.hjq.http.model;

/** Stand-in for EasyHttp's (com.hjq.http, not served) request methods. */
public enum HttpMethod {
    GET, POST
}
