package com.fyber.inneractive.sdk.config.cellular;

import com.fyber.inneractive.sdk.util.NetworkType;

/** Told when the device's network type changes. */
public interface NetworkStateListener {
    void onNetworkTypeChanged(NetworkType networkType);
}
