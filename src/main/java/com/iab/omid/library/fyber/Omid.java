package com.iab.omid.library.fyber;

import android.content.Context;

import com.iab.omid.library.fyber.internal.DeviceLockMonitor;
import com.iab.omid.library.fyber.utils.DeviceCategoryResolver;
import com.iab.omid.library.fyber.utils.JsonUtils2;
import com.iab.omid.library.fyber.utils.OutputDeviceTracker;

/** The measurement library's entry point: activated once with the application context. */
public final class Omid {
    private static final String VERSION = "1.4.12-Fyber";
    private static boolean active;

    public static void activate(Context context) {
        if (active || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JsonUtils2.initDisplay(app);
        DeviceLockMonitor.getInstance().register(app);
        DeviceCategoryResolver.init(app);
        OutputDeviceTracker.registerStatusReceiver(app);
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return VERSION;
    }
}
