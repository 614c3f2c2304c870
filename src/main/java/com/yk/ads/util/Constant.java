package com.yk.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.StringDecoder;
import com.yk.e.object.LifeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared settings and state: the server address (commonApi, set by MainSDK's init from
 * its host setting), the debug flag, the cache file names, the click-url check results, the house
 * ads' counters and the urls that FileLoader is downloading.
 */
public class Constant {
    public static final String TAG = StringDecoder.d(46594);
    /** Base url of the SDK server; MainSDK.init points it at the configured host. */
    public static String commonApi = "";
    public static String apiVersion = "1.0.0";
    public static boolean debugFlag;
    public static String privacyPolicyUri = "";
    /** Name of the preference file that caches a slot's waterfall; %s is the slot. */
    public static String fileApiCache = "yk_api_cache_%s";
    /** Name of the preference file that counts the float icon's shows per type. */
    public static String fileAlsaVioTypeCount = "yk_alsavio_count";
    public static final Map<String, Integer> alsaVioNumMap = new HashMap<>();
    /** Whether a click url answered 200 (false) or must fall back to the web url (true). */
    public static final Map<String, Boolean> clickUrlHashMap = new ConcurrentHashMap<>();
    /** The house interstitial videos waiting to be shown, by ad id. */
    public static final Map<String, com.yk.e.object.SendLoader> interstitialVideoAdMap = new ConcurrentHashMap<>();
    /** Urls that FileLoader is downloading now. */
    public static final Set<String> runningLoads = ConcurrentHashMap.newKeySet();

    public static boolean fileLoadRunning(String url) {
        return url != null && runningLoads.contains(url);
    }

    /** Lets an ad follow its activity's lifecycle until the activity is destroyed. */
    public static void addFragmentListener(final Activity activity, final LifeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle bundle) {
                if (a == activity) listener.onCreate(bundle);
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (a == activity) listener.onStart();
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) listener.onResume();
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) listener.onPause();
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) listener.onStop();
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    listener.onDestroy();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }
}
