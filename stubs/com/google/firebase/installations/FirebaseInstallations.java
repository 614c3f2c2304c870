package com.google.firebase.installations;

import android.content.Context;

/**
 * Stand-in for Firebase Installations (not served; no installation service is rebuilt): the
 * component for one app context.
 */
public final class FirebaseInstallations {
    private final Context context;

    public FirebaseInstallations(Context context) {
        this.context = context;
    }
}
