// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): an analytics service is not
// rebuilt; logged events go to logcat.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
