/*
 * When a stored setting enables it, decides whether Google Play services are usable and which of
 * four candidate classes can be built, and keeps the result in static state. checkGoogleServices
 * runs the Play services checks first and calls collectAvailableIds only if they pass. The list it
 * returns, candidate numbers joined by a separator, sets available and availableIds.
 */
package com.mbridge.msdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.SigL360;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;

import java.util.ArrayList;
import java.util.Iterator;

public class PluginChecker {
    /**
     * Each enabled run sets this to false if the Play services checks throw or no candidate loads,
     * and to true otherwise.
     */
    private static boolean available = false;
    /**
     * Keeps its previous value when a later run fails or finds no candidates, so it can be stale
     * while available is false.
     */
    public static String availableIds = "";

    /**
     * Does nothing while the setting is off. Any Throwable from the class lookup or the Play
     * services calls ends the run with available set to false and availableIds left untouched.
     */
    public static void checkGoogleServices() {
        String tag = SigL360.d(61544);
        if (isEnabled()) {
            try {
                Class.forName(SigL360.d(61545));
                GoogleApiAvailability.getInstance().getApkVersion(SdkController.getInstance().getContext());
                // 11925000 is passed as the minimum Play services version that this availability
                // check requires.
                GoogleApiAvailability.getInstance().verifyGooglePlayServicesIsAvailable(SdkController.getInstance().getContext(), 11925000);
            } catch (Throwable th) {
                LogUtil2.error(tag, th.getMessage());
                available = false;
                return;
            }
            try {
                String ids = collectAvailableIds();
                available = !TextUtils.isEmpty(ids);
                if (available) {
                    availableIds = ids;
                }
            } catch (Throwable th2) {
                LogUtil2.error(tag, th2.getMessage());
            }
        }
    }

    /**
     * Returns the numbers of the candidates that could be instantiated, in order 1 to 4, joined by
     * a separator. For example, if only the first and third load, the result is 1, the separator,
     * then 3. Returns an empty string when none load or when getting the Context or class loader
     * throws.
     */
    private static String collectAvailableIds() {
        String tag = SigL360.d(61544);
        ArrayList candidates = new ArrayList();
        candidates.add(Pair.create(Integer.valueOf(1), SigL360.d(61546)));
        candidates.add(Pair.create(Integer.valueOf(2), SigL360.d(61547)));
        candidates.add(Pair.create(Integer.valueOf(3), SigL360.d(61548)));
        candidates.add(Pair.create(Integer.valueOf(4), SigL360.d(61549)));
        try {
            StringBuilder sb = new StringBuilder();
            ClassLoader classLoader = SdkController.getInstance().getContext().getClassLoader();
            Iterator it = candidates.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                // Each candidate is tried on its own, so one missing class or failing constructor
                // does not stop the others.
                try {
                    // A candidate counts when its class loads and can be built with a Context
                    if (!TextUtils.isEmpty(classLoader.loadClass((String) pair.second).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{SdkController.getInstance().getContext()}).getClass().getName())) {
                        // The separator goes only between entries, never before the first.
                        if (sb.length() > 0) {
                            sb.append(SigL360.d(587));
                        }
                        sb.append(pair.first);
                    }
                } catch (Throwable th) {
                    LogUtil2.error(tag, th.getMessage());
                }
            }
            return sb.toString();
        } catch (Throwable th2) {
            LogUtil2.error(tag, th2.getMessage());
            return "";
        }
    }

    /**
     * Reads a stored boolean and defaults to false when it is unset.
     */
    public static boolean isEnabled() {
        return SettingStore.getInstance().getBoolean(SigL360.d(61550), false);
    }
}
