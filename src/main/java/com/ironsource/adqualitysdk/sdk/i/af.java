package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.strings.EventSink;
import com.ironsource.adqualitysdk.sdk.strings.MainThread;
import com.ironsource.adqualitysdk.sdk.strings.NetworkClient2;
import com.ironsource.adqualitysdk.sdk.strings.SdkSettings;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the SDK's events to the server, each with the app's settings and the device's facts. */
public final class af extends EventSink {
    private final al ﻐ;
    private final iw ﾇ;
    private final boolean ﻛ;
    private final a ｋ;

    /** Hears whether an event reached the server. */
    public interface a {
        void ｋ(String eventName, boolean sent);
    }

    public af(Context app, al settings, iw device, boolean hasActivity, String configJson, a listener) {
        this.ﻐ = settings;
        this.ﾇ = device;
        this.ﻛ = hasActivity;
        this.ｋ = listener;
    }

    public final al ﱡ() {
        return ﻐ;
    }

    /** One event's fields: its type, id, scope, extra info and data. */
    public static JSONObject ﻛ(String type, String id, String scope, String info, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("id", id);
            event.put("scope", scope);
            event.put("info", info);
            event.put("data", data);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return event;
    }

    /** Sends an event with its moved fields beside it; the callback hears the outcome. */
    public final void ﾒ(String eventName, JSONObject data, JSONObject moved, a callback) {
        JSONObject payload = ﮐ(eventName, data);
        try {
            payload.put("ad", moved);
        } catch (JSONException ignored) {
        }
        ﾇ(eventName, payload, callback);
    }

    public final void ﻐ(String eventName, JSONObject event) {
        ﾇ(eventName, ﮐ(eventName, event), null);
    }

    @Override
    public final void send(String eventName, JSONObject data) {
        ﻐ(eventName, data);
    }

    private JSONObject ﮐ(String eventName, JSONObject data) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", eventName);
            payload.put("data", data);
            payload.put("settings", ﻐ.ﾇ());
            payload.put("device", ﾇ.ﾇ());
            payload.put("foreground", ﻛ);
        } catch (JSONException ignored) {
        }
        return payload;
    }

    private void ﾇ(String eventName, JSONObject payload, a callback) {
        MainThread.runOnBackgroundThread(() -> {
            boolean sent;
            try {
                sent = NetworkClient2.extractBody(NetworkClient2.send(payload, SdkSettings.getInstance().getServerUrl() + "/events")) != null;
            } catch (Throwable unsent) {
                sent = false;
            }
            if (callback != null) {
                callback.ｋ(eventName, sent);
            }
            if (ｋ != null) {
                ｋ.ｋ(eventName, sent);
            }
        });
    }
}
