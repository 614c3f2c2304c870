package com.mbridge.msdk.config.component.common.network;

import com.mbridge.msdk.config.component.common.network.result.NetworkResult;

/**
 * Told how one request of the config network layer goes: onStart before a transport is chosen,
 * then one of success (status 200), redirect (the location is the body) or failure.
 */
public interface NetworkListener {

    void onStart(NetworkResult result);

    void onSuccess(NetworkResult result);

    void onRedirect(NetworkResult result);

    void onFailure(NetworkResult result);
}
