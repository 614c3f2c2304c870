package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the device was online when the SDK last looked (PreloadUtils.getNetworkStatus reports it); read from the
 * active network when this class loads.
 */
public final class NetworkState {

    public static final AtomicBoolean connected =
            new AtomicBoolean(AppContext.getContext() != null && NetworkUtils.isNetworkAvailable(AppContext.getContext()));
}
