package com.mbridge.msdk.tracker;

import com.mbridge.msdk.tracker.network.HttpError;
import com.mbridge.msdk.tracker.network.NetworkRequest2;
import com.mbridge.msdk.tracker.network.NetworkResponse2;

import java.nio.charset.StandardCharsets;

/** Reads the server's answer to a batch: a 2xx status is a success carrying the body text. */
public class RetryPolicy {
    private final int minStatus;

    public RetryPolicy(int minStatus) {
        this.minStatus = minStatus;
    }

    @SuppressWarnings("unchecked")
    public <T> NetworkRequest2<T> parse(NetworkResponse2 response) {
        if (response.statusCode >= Math.max(minStatus, 200) && response.statusCode < 300) {
            return NetworkRequest2.success((T) new String(response.data, StandardCharsets.UTF_8));
        }
        return NetworkRequest2.error(new HttpError(response.statusCode, 0, "status " + response.statusCode));
    }
}
