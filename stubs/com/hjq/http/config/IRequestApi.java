package com.hjq.http.config;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) request description: the path under the
 * server's host; the implementing object's fields are the parameters.
 */
public interface IRequestApi {
    String getApi();
}
