package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.strings.MainThread;
import com.ironsource.adqualitysdk.sdk.strings.NetworkClient2;
import com.ironsource.adqualitysdk.sdk.strings.SdkSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The SDK's configuration: loaded from the server at init, kept, and told to whoever waits for it. */
public final class ar {
    private static final ar ﻐ = new ar();
    private volatile JSONObject ﾒ = new JSONObject();
    private volatile boolean ﻛ;
    private final List<av> ｋ = new ArrayList<>();
    private final List<av> ﱟ = new ArrayList<>();
    private af ﮐ;

    /** Hears how the load ended when it failed. */
    public interface c {
        void ｋ();

        void ﾒ();
    }

    private ar() {
    }

    public static ar ﾇ() {
        return ﻐ;
    }

    /** Loads the configuration for this app and device; a failure goes to the callback. */
    public final void ｋ(Context app, Context context, iw device, c callback, boolean testMode) {
        MainThread.runOnBackgroundThread(() -> {
            String body;
            try {
                body = NetworkClient2.extractBody(NetworkClient2.get(SdkSettings.getInstance().getServerUrl() + "/config?bundle=" + app.getPackageName() + "&test=" + testMode));
            } catch (Throwable unreachable) {
                body = null;
            }
            if (body == null) {
                MainThread.runOnMainThread(callback::ﾒ);
                return;
            }
            try {
                JSONObject config = new JSONObject(body);
                jy.ﾒ(app, body);
                ﾒ = config;
                ﻛ = true;
            } catch (Exception e) {
                MainThread.runOnMainThread(callback::ｋ);
                return;
            }
            List<av> listeners;
            synchronized (this) {
                listeners = new ArrayList<>(ｋ);
                listeners.addAll(ﱟ);
                ｋ.clear();
            }
            for (av listener : listeners) {
                MainThread.runOnMainThread(listener::ﾒ);
            }
        });
    }

    /** Runs once, when the configuration is loaded. */
    public final synchronized void ﾒ(av listener) {
        if (ﻛ) {
            MainThread.runOnMainThread(listener::ﾒ);
        } else {
            ｋ.add(listener);
        }
    }

    /** Runs at each load of the configuration. */
    public final synchronized void ﾇ(av listener) {
        ﱟ.add(listener);
        if (ﻛ) {
            MainThread.runOnMainThread(listener::ﾒ);
        }
    }

    /** The sink that the configuration's events go to. */
    public final synchronized void ﻛ(af sink) {
        this.ﮐ = sink;
    }

    /** True when the loaded configuration's section is the one kept from before. */
    public final boolean ﾇ(String key, String storedJson) {
        try {
            Object stored = new JSONObject(storedJson).opt(key);
            Object current = ﾒ.opt(key);
            return stored == null ? current == null : current != null && stored.toString().equals(current.toString());
        } catch (Exception e) {
            return false;
        }
    }

    public final JSONObject ﮐ() {
        return ﾒ;
    }

    public final boolean ﺙ() {
        return ﻛ;
    }

    /** True when events are not sampled. */
    public final boolean ﱟ() {
        return !ﾒ.has("samplingRate");
    }

    /** The share of events sent, in percent. */
    public final double ﱡ() {
        return ﾒ.optDouble("samplingRate", 100.0D);
    }

    /** True when an event already sent may be sent again. */
    public final boolean ﻐ() {
        return ﾒ.optBoolean("resendEvents", false);
    }
}
