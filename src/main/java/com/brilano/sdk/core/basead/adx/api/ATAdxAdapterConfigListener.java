package com.brilano.sdk.core.basead.adx.api;

/** The outcome of an ADX adapter config load (AdxConfigLoader.loadConfig). */
public interface ATAdxAdapterConfigListener {
    void onLoadSuccess(ATAdxAdapterConfig config);

    void onLoadFailed(String message);
}
