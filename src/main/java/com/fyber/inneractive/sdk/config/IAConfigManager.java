package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.global.features.FlagFeature;
import com.fyber.inneractive.sdk.util.UiThread;

import com.fyber.inneractive.sdk.cache.session.SessionStore;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.handler.QueryInfoManager;
import com.fyber.inneractive.sdk.dv.handler.TokenHandler;

import com.welsavel.ignite.authenticator.AuthManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/** The SDK's configuration: its remote flags, listeners, switches and request runners. */
public final class IAConfigManager {
    public static final IAConfigManager instance = new IAConfigManager();

    public final Config config = new Config();
    public final Features features = new Features();
    public final Tracking tracking = new Tracking();
    public final Settings settings = new Settings();
    public final ExecutorService requestExecutor = UiThread.executor;
    public final RequestQueue requestQueue = new RequestQueue();
    public final RequestState requestState = new RequestState();
    public final VastConfig vastConfig = new VastConfig();
    /** The ad spots' settings by spot id. */
    public final HashMap spotConfigs = new HashMap();
    public final ConfigCache configCache = new ConfigCache();
    /** The SDK's build flavour as the requests report it. */
    public String sdkFlavourName;
    public final DisplayConfig displayConfig = new DisplayConfig();
    public final UserSettings userSettings = new UserSettings();
    /** Hands out the DV bidding token that an auction request carries for its unit's display type. */
    public final TokenHandler tokenHandler = new QueryInfoManager();
    /** The session stats that displays count their impressions and clicks in. */
    public final SessionStore sessionStore = new SessionStore();
    /** The language an auction request names: the device's. */
    public final String language = Locale.getDefault().getLanguage();
    /** The list the auction reads as its cpHJPrQk: nothing in the tree names or fills it, so it is empty. */
    public final List p = new ArrayList();
    /** The ignite service's manager, whose service ids an auction request carries; nothing in the tree starts it yet. */
    public AuthManager ignite;

    /** The remote values of each display type. */
    public static final class DisplayConfig {
        public final Map<UnitDisplayType, ConfigValues> values = new ConcurrentHashMap<>();

        /** The display type's value of key, or null when it has none. */
        public String getValue(UnitDisplayType type, String key) {
            ConfigValues typeValues = type == null ? null : values.get(type);
            return typeValues == null ? null : typeValues.getString(key);
        }
    }

    /** What the publisher set for its user. */
    public static final class UserSettings {
        public String userConsent;
    }

    /** The SDK-wide remote configuration. */
    public static final class Config {
        public final ConfigValues values = new ConfigValues();
    }

    /** The remote features the SDK reads outside any one ad. */
    public static final class Features {
        public FlagFeature flags = new FlagFeature();
    }

    /** Who is told of configuration changes. */
    public static final class Tracking {
        public final ConfigListeners configListeners = new ConfigListeners();
    }

    /** The SDK-wide switches the remote configuration sets. */
    public static final class Settings {
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** How VAST answers are followed. */
    public static final class VastConfig {
        public int maxWrapperDepth = 5;
    }

    /** The state of the last ad request. */
    public static final class RequestState {
        public boolean fromCache;
    }

    /** Runs requests one after another, in order. */
    public static final class RequestQueue {
        private final ExecutorService queue = java.util.concurrent.Executors.newSingleThreadExecutor();

        public void enqueue(Runnable request) {
            queue.execute(request);
        }
    }
}
