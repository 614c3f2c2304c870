package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** Hears a tracked item's progress reports, each with its payload. */
public interface BaseListener<K, T> {
    void reportStarted(JSONObject payload, K key, T item);

    void reportStartedWithDetail(JSONObject payload, K key, Object detail, T item);

    void reportCompleted(JSONObject payload, K key, T item);

    void reportFailed(JSONObject payload, K key, T item);

    void reportFailedWithDetail(JSONObject payload, K key, Object detail, T item);

    void reportResult(JSONObject payload, K key, T item);

    void reportResultWithDetail(JSONObject payload, K key, Object detail, T item);

    void reportCancelled(JSONObject payload, K key, T item);
}
