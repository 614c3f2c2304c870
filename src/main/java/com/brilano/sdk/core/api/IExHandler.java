package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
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

    /** Reads the device values the extension keeps (SdkCore, at start). */
    void initDeviceInfo(Context context);

    /** Drops the device values the extension kept past their time (SdkCore, at start). */
    void cleanExpiredInfo();

    /** The adapter's download listener for a show, wrapping the app's event receiver (the shows pass no second value). */
    ATEventInterface createDataFetchListener(ATBaseAdAdapter adapter, Object extra, ATEventInterface eventInterface);
}
