package com.bytedance.sdk.component.adexpress.core.config;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide settings of the template code. Its host gives the main-thread handler that work
 * from background threads (such as a paused animation's resume) is posted to.
 */
public class AdExpressConfigHolder {

    private static final AdExpressConfigHolder INSTANCE = new AdExpressConfigHolder();

    private final Host host = new Host();

    /** The host's settings; none is given in the SDK, so the pools keep their own limits. */
    private AdExpressConfig config;

    public static AdExpressConfigHolder getInstance() {
        return INSTANCE;
    }

    public AdExpressConfig getConfig() {
        return config;
    }

    public Host getHost() {
        return host;
    }

    public static class Host {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Handler getHandler() {
            return handler;
        }

        /** Whether a flipping template view runs on past its last item; the host gives no such setting, so it turns back. */
        public boolean isLoopEnabled() {
            return false;
        }
    }
}
