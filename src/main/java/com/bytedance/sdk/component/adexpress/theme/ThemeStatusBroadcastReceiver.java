package com.bytedance.sdk.component.adexpress.theme;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The receiver a screen showing express templates keeps: the templates' views register with it
 * (BaseExpressView) and are told when the screen is destroyed. The screen that calls
 * onActivityDestroy is not in the tree.
 */
public class ThemeStatusBroadcastReceiver {
    private final List<ThemeListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(ThemeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onActivityDestroy(Activity activity) {
        for (ThemeListener listener : listeners) {
            listener.onActivityDestroy(activity);
        }
    }
}
