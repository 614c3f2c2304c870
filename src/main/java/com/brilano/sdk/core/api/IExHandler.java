package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.common.listener.LoadStateListener;

/**
 * An optional extension, loaded by class name: device ids it can read, and the plug-in adapters
 * it loads (by class name) with a listener for when their loading state changes.
 */
public interface IExHandler {
    String getAid(Context context);

    String getUniqueId(Context context);

    boolean isContainsPlStr(String className);

    void addPlLoadStateListener(LoadStateListener listener);
}
