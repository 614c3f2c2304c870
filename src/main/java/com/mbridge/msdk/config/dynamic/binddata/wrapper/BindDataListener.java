package com.mbridge.msdk.config.dynamic.binddata.wrapper;

/** Hears a value of a BindDataWrapper change under the key it listens to. */
public interface BindDataListener {
    void onDataChanged(String key, Object value);
}
