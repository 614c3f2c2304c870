/*
 * Acts as both a request API and a request server, yet its path and both hosts are empty strings.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

public final class CloudApi implements IRequestApi, IRequestServer {
    @Override
    public String getApi() {
        return "";
    }

    @Override
    public String getHost() {
        return "";
    }

    @Override
    public String getAnotherHost() {
        return "";
    }
}
