package com.kwai.network.core;

import android.content.Context;

import com.kwai.network.sdk.api.KwaiInitMode;
import com.kwai.network.sdk.api.SdkConfig;

/**
 * The init chain's state: the host's context and config, the init mode (SdkInitTask switches it to
 * SAFE after repeated failed launches), and how the run is going.
 */
public class Holder implements Payload {
    public Context context;
    public SdkConfig sdkConfig;
    public KwaiInitMode initMode = KwaiInitMode.NORMAL;
    /** Set when a run starts; a failing step clears it. */
    public volatile boolean initializing;
    public boolean success;
    // Nothing in the tree reads these two; the chain clears them when it ends.
    public Object first;
    public Object second;

    public Holder(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }
}
