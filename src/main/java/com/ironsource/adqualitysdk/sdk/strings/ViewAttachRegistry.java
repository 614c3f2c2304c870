package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.i.jw;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners of each screen's root view as the screen comes to the front or goes. */
public final class ViewAttachRegistry {
    private static final ViewAttachRegistry INSTANCE = new ViewAttachRegistry();
    private final List<ViewAttachListener> listeners = new CopyOnWriteArrayList<>();

    private ViewAttachRegistry() {
    }

    public static ViewAttachRegistry getInstance() {
        return INSTANCE;
    }

    /** A new listener hears of the screen in front at once. */
    public void register(ViewAttachListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        refresh(listener);
    }

    public void unregister(ViewAttachListener listener) {
        listeners.remove(listener);
    }

    public void refresh(ViewAttachListener listener) {
        View root = rootOf(jw.ﾒ());
        if (root != null) {
            listener.onViewAttached(root);
        }
    }

    public void onScreenShown(Activity activity) {
        View root = rootOf(activity);
        if (root != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewAttached(root);
            }
        }
    }

    public void onScreenGone(Activity activity) {
        View root = rootOf(activity);
        if (root != null) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewDetached(root);
            }
        }
    }

    private static View rootOf(Activity activity) {
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }
}
