package com.google.firebase.inappmessaging.internal;

import android.util.Log;

/**
 * Stand-in for Firebase In-App Messaging's display callbacks (not served): only the step that logs
 * a stored impression.
 */
public final class DisplayCallbacksImpl {
    private DisplayCallbacksImpl() {}

    public static void logImpressionStored() {
        Log.d("FIAM.Headless", "Impression store write success");
    }
}
