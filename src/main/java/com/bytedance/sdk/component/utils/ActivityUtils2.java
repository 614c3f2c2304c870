package com.bytedance.sdk.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

/** Activity helpers: the activity a view lives in, and starting an activity with an outcome callback. */
public final class ActivityUtils2 {
    private ActivityUtils2() {
    }

    /** Told whether startActivity started the activity. */
    public interface StartCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    /** The activity behind the view's context (unwrapping context wrappers), or null. */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Starts the intent; a failure goes to the callback (which may be null) instead of being thrown. */
    public static void startActivity(Context context, Intent intent, StartCallback callback) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(t);
            }
        }
    }
}
