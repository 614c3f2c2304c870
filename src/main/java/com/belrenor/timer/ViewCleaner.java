package com.belrenor.timer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** View helpers of the ad views: take a view out of its parent, and load a drawable by id. */
public final class ViewCleaner {
    private ViewCleaner() {
    }

    /** Detaches view from its parent, if it has one (a null view is ignored). */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A view that another took the place of: it leaves its parent. */
    public static void clear(View view) {
        removeFromParent(view);
    }

    /** The drawable with this id, or null when the id is 0 (a resource name not found) or unknown. */
    public static Drawable loadDrawable(Context context, int id) {
        if (context == null || id == 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(id, context.getTheme());
        } catch (Exception e) {
            return null;
        }
    }
}
