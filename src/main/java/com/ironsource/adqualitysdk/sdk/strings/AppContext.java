package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.ar;
import com.ironsource.adqualitysdk.sdk.i.au;
import com.ironsource.adqualitysdk.sdk.i.av;
import com.ironsource.adqualitysdk.sdk.i.ax;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** The loaded configuration as the connectors read it: per-network settings, timing and switches. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    private static JSONObject config() {
        return ar.ﾇ().ﮐ();
    }

    /** Each network's settings, by name. */
    public Map<String, NetworkConfig> getNetworkConfigs() {
        Map<String, NetworkConfig> configs = new HashMap<>();
        JSONObject networks = config().optJSONObject("networks");
        if (networks != null) {
            for (Iterator<String> keys = networks.keys(); keys.hasNext(); ) {
                String name = keys.next();
                configs.put(name, new NetworkConfig(networks.optJSONObject(name)));
            }
        }
        return configs;
    }

    /** Hears each load of the configuration. */
    public void addListener(AdQualityListener listener) {
        ar.ﾇ().ﾇ(new av() {
            @Override
            public void ﾒ() {
                listener.onAdEvent();
            }
        });
    }

    public long getRetryDelay() {
        return config().optLong("connectorsTimeout", 10000L);
    }

    /** True when the networks start one after the other. */
    public boolean isAdEnabled() {
        return config().optBoolean("sequentialInit", false);
    }

    public boolean isLoaded() {
        return ar.ﾇ().ﺙ();
    }

    public boolean isSdkReady() {
        return ar.ﾇ().ﺙ();
    }

    /** Where the WebView clients' holders are searched. */
    public au getConfigReader() {
        return new au(new ax(config().optJSONObject("webViewClients")));
    }
}
