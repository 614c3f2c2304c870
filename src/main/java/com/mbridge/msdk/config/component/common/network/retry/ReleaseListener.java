package com.mbridge.msdk.config.component.common.network.retry;

import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;

/**
 * The listener a RetryManager gives the request's timer: the timer tells its listener of a
 * failure only when the request has run out of time, and then the retries are released.
 */
public abstract class ReleaseListener implements NetworkListener {

    public abstract void onRelease();

    @Override
    public void onStart(NetworkResult result) {
    }

    @Override
    public void onSuccess(NetworkResult result) {
    }

    @Override
    public void onRedirect(NetworkResult result) {
    }

    @Override
    public void onFailure(NetworkResult result) {
        onRelease();
    }
}
