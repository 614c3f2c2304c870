package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.global.features.FlagFeature;
import com.fyber.inneractive.sdk.util.UiThread;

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
