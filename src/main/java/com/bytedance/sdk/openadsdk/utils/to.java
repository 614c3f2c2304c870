package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

/**
 * Watches an ad's view being shown and taken away (written from core.ekn.hkl.bjc, its one caller):
 * nb(view, ..., listener, ...) tells the listener feh() each time the view is attached to a window
 * and nb() each time it is detached. The caller's flags, tag and last argument are not read: the
 * tree names no use for them.
 */
public final class to {

    /** Told of the view: feh() shown, nb() taken away; nb(view, backplay) and nb(flag) are not called by this watcher. */
    public interface feh {
        void feh();

        void nb();

        void nb(View view, boolean hasBackplay);

        void nb(boolean flag);
    }

    private to() {
    }

    public static void nb(View view, boolean first, String tag, boolean second, final feh listener, Object extra) {
        if (view == null || listener == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.feh();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.nb();
            }
        });
    }
}
