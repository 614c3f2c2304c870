package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** The listener used while none is set: it drops every report. */
final class NoOpDelegate implements BaseListener {
    @Override
    public void reportStarted(JSONObject payload, Object key, Object item) {
    }

    @Override
    public void reportStartedWithDetail(JSONObject payload, Object key, Object detail, Object item) {
    }

    @Override
    public void reportCompleted(JSONObject payload, Object key, Object item) {
    }

    @Override
    public void reportFailed(JSONObject payload, Object key, Object item) {
    }

    @Override
    public void reportFailedWithDetail(JSONObject payload, Object key, Object detail, Object item) {
    }

    @Override
    public void reportResult(JSONObject payload, Object key, Object item) {
    }

    @Override
    public void reportResultWithDetail(JSONObject payload, Object key, Object detail, Object item) {
    }

    @Override
    public void reportCancelled(JSONObject payload, Object key, Object item) {
    }
}
