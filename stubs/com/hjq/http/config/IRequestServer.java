package com.hjq.http.config;

/**
 * Stand-in for EasyHttp's (com.hjq.http, not served) server description: the host a request goes
 * to, and another host to try once when the host can't be reached.
 */
public interface IRequestServer {
    String getHost();

    String getAnotherHost();
}
