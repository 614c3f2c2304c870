package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewConfiguration;

import com.bytedance.sdk.openadsdk.bidding.request.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.gl.request.RequestExecutor;
import com.bytedance.sdk.openadsdk.report.AdEventPayload;

/**
 * The application context the SDK keeps from its init, for the many places that need one.
 */
public final class AppContext {

    private static volatile Context context;
    private static final AdInfo2<AdEventPayload> netApi = new AdInfo2<>();

    public static void setContext(Context value) {
        if (value != null) {
            Context app = value.getApplicationContext();
            context = app != null ? app : value;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    /** The distance a touch may move before the SDK's views take it for a scroll. */
    public static int getTouchSlop() {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The length of the video cached for a slot, for a template that needs one when its ad gives no
     * video. No file in the tree records a length per slot, so none is known: 0.
     */
    public static long getCachedLength(String slotId) {
        return 0L;
    }

    /** The SDK's loaded settings. */
    public static SettingsManager getSettings() {
        return SettingsManager.getInstance();
    }

    /** Where the SDK's reports go: the event engine's executor (bidding EventReporter). */
    public static RequestExecutor getReporter() {
        return EventReporter.getReporter();
    }

    /** The log server API the event uploads go through. */
    public static AdInfo2<AdEventPayload> getNetApi() {
        return netApi;
    }

    /** The app's loaded configuration (the preload hosts among it): the settings. */
    public static SettingsManager getAppConfig() {
        return SettingsManager.getInstance();
    }

    /** Makes sure the SDK holds the application's context, not an activity's. */
    public static void initAppContext() {
        Context context = getContext();
        if (context != null && context.getApplicationContext() != null) {
            setContext(context.getApplicationContext());
        }
    }
}
