package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.strings.AdapterLoader;
import com.ironsource.adqualitysdk.sdk.strings.InitSettings;
import com.ironsource.adqualitysdk.sdk.strings.NetworkInitManager;
import com.ironsource.adqualitysdk.sdk.strings.RevenueReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The networks' connectors: started at init, and told of each event. */
public final class at {
    private final NetworkInitManager ﻐ;

    public at(af sink, je storage, String configJson, bb registry, ISAdQualityInitListener listener) {
        this.ﻐ = new NetworkInitManager(new AdapterLoader(), new InitSettings(sink, configJson, sink.ﱡ().ﾒ()), sink.ﱡ().ﾒ(), registry, listener);
        new RevenueReporter(ﻐ);
    }

    public final NetworkInitManager ﻐ() {
        return ﻐ;
    }

    public final void ﾒ(Context context, Runnable callback) {
        ﻐ.init(context, callback);
    }

    public final void ﾇ(ISAdQualityAdListener listener) {
        ﻐ.setAdListener(listener);
    }

    public final void ﻛ(String eventName, JSONObject eventData) {
        List<Object> params = new ArrayList<>();
        params.add(eventData);
        ﻐ.notifyConnectors(eventName, params);
    }
}
