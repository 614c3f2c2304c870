package com.ironsource.adqualitysdk.sdk.strings;

import android.os.Handler;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONObject;

/** What the connectors report through: events to the sink, ad shows to the app's listener, errors. */
public final class AdQualityApi {
    private final Handler handler;
    private final InitSettings settings;
    private JsonProvider jsonProvider;
    private ISAdQualityAdListener adListener;

    public AdQualityApi(Handler handler, InitSettings settings) {
        this.handler = handler;
        this.settings = settings;
    }

    public void setJsonProvider(JsonProvider provider) {
        this.jsonProvider = provider;
    }

    public void setAdListener(ISAdQualityAdListener listener) {
        this.adListener = listener;
    }

    /** A named section for a report, e.g. the networks' state. */
    public JSONObject getJson(String key) {
        return jsonProvider != null ? jsonProvider.getJson(key, null) : null;
    }

    public void sendEvent(String name, JSONObject data) {
        if (settings != null && settings.getSink() != null) {
            settings.getSink().send(name, data);
        }
    }

    public void adDisplayed(String adUnitId, ISAdQualityAdType adType) {
        ISAdQualityAdListener listener = adListener;
        if (listener != null) {
            handler.post(() -> listener.adDisplayed(adUnitId, adType));
        }
    }

    public void reportError(String tag, String message, Throwable throwable) {
        JSONObject error = ErrorReporter2.describe(throwable);
        try {
            error.put("tag", tag);
            error.put("message", message);
        } catch (Exception ignored) {
        }
        sendEvent("error", error);
    }
}
