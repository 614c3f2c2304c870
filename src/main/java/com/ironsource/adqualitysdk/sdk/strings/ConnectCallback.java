package com.ironsource.adqualitysdk.sdk.strings;

/** Hears the connector name the loader found later. */
public interface ConnectCallback {
    void onResult(String adapterClassName);
}
