/*
 * Keeps a running record of whether the app's activities are in the foreground or background, and
 * turns it into a JSON report. Start and stop events from the lifecycle listener keep a list of
 * started activity names. They also set the timestamps of the last foreground and background
 * transitions. getInstance seeds that list once from process internals read by reflection.
 * buildReport derives a bit-flag signal from these fields and the caller's trigger time,
 * serializes everything, then resets the timing fields so each report measures from the one
 * before.
 */
package com.bytedance.sdk.openadsdk.core.activitytrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.ArrayMap;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.emh;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStateTracker {
    private static volatile ActivityStateTracker instance;

    /**
     * Holds one name per started instance, so two started instances of one class are listed
     * twice, and stopping either removes one of them.
     */
    private final ArrayList<String> activityNames = new ArrayList<>();
    /**
     * False while at least one started activity is recorded. The stop path sets it, the first
     * start clears it, and the reflective seed may set it either way.
     */
    private final AtomicBoolean inBackground = new AtomicBoolean(false);
    /**
     * Starts at construction time. A first start with no earlier stop therefore measures
     * background time from when the tracker was created.
     */
    private long stopTimestamp = System.currentTimeMillis();
    /**
     * Zero until the first foreground transition, and zeroed again by buildReport. A report taken
     * before any later start therefore gets a duration equal to the current epoch milliseconds.
     */
    private long startTimestamp = 0L;
    private long backgroundDuration = 0L;
    private String resumedActivityName = "";
    private String lastStoppedActivity = "";
    private String lastActivityName = "";
    private boolean isSystemApp = false;
    private boolean hasPermission = false;

    /**
     * The tracker is filled in completely (system flag, permission and reflective seed) before it
     * is published to the volatile field, so other threads never see a half-built instance. The
     * Application passed on later calls is ignored.
     */
    public static ActivityStateTracker getInstance(Application app) {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    ActivityStateTracker tracker = new ActivityStateTracker();
                    tracker.isSystemApp = detectSystemApp(app);
                    // checkPermission returns -1 when the call throws. That never equals
                    // PERMISSION_GRANTED (0), so a failed check counts as not granted.
                    tracker.hasPermission = checkPermission(app.getApplicationContext(), StringDecoder.decode(2376)) == PackageManager.PERMISSION_GRANTED;
                    tracker.collectActivities();
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    public void recordActivityStopped(Activity activity) {
        String name = activity.getLocalClassName();
        // A stop for a name that is not in the list changes nothing. If the list is already empty,
        // though, the check below still runs and overwrites the background timestamp and
        // lastStoppedActivity again.
        if (activityNames.contains(name)) {
            activityNames.remove(name);
        }

        // No started activity is left: the app went to the background.
        if (activityNames.size() == 0) {
            stopTimestamp = System.currentTimeMillis();
            inBackground.set(true);
            lastStoppedActivity = name;
        }
    }

    public void recordActivityStarted(Activity activity) {
        String name = activity.getLocalClassName();
        // First started activity: the app comes back to the foreground.
        if (activityNames.size() == 0) {
            resumedActivityName = name;
            startTimestamp = System.currentTimeMillis();
            // Example: a stop at t=10000 ms and a start at t=17000 ms give backgroundDuration
            // 7000, which passes buildReport's 5000 ms threshold.
            backgroundDuration = System.currentTimeMillis() - stopTimestamp;
            inBackground.set(false);
        }

        activityNames.add(name);

        // Names containing either decoded substring still count in the started list, but they
        // never become lastActivityName, which buildReport compares with lastStoppedActivity.
        if (!name.contains(StringDecoder.decode(91374))
                && !name.contains(StringDecoder.decode(91375))) {
            lastActivityName = name;
        }
    }

    public String buildReport(String reason, long triggerTime, int index) {
        long now = System.currentTimeMillis();
        // duration is foreground time since the last first start. triggerOffset is how long ago
        // triggerTime was, and it is negative if triggerTime lies in the future.
        long duration = now - startTimestamp;
        long triggerOffset = now - triggerTime;

        // Bit flags: 1 = triggered within 500 ms, 2 = in background with permission,
        // 4/8 = shortly after returning from a long background stay.
        int signal = 0;

        if (triggerOffset < 500) {
            signal |= 1;
        }

        if (inBackground.get() && hasPermission) {
            signal |= 2;
        }

        // Example: backgroundDuration 7000 and duration 400 set a bit. It is 4 when the activity
        // that last took the app to the background is also the last recorded activity name, and 8
        // otherwise.
        if (!inBackground.get() && backgroundDuration >= 5000 && duration < 1000) {
            if (lastStoppedActivity.equals(lastActivityName)) {
                signal |= 4;
            } else {
                signal |= 8;
            }
        }

        String result = "";
        try {
            result = new JSONObject()
                    .put(StringDecoder.decode(91365), signal)
                    .put(StringDecoder.decode(91366), reason)
                    .put(StringDecoder.decode(91367), backgroundDuration)
                    .put(StringDecoder.decode(5425), index)
                    .put(StringDecoder.decode(91368), duration)
                    .put(StringDecoder.decode(91369), triggerOffset)
                    .put(StringDecoder.decode(91370), inBackground.get())
                    .put(StringDecoder.decode(55629), hasPermission)
                    .put(StringDecoder.decode(91371), isSystemApp)
                    .put(StringDecoder.decode(91372), activityNames.size())
                    .put(StringDecoder.decode(91373), !emh.nb(AppContext.getContext()))
                    .toString();
        } catch (JSONException ignored) {
        }

        // The reset runs even when serialization failed and result stayed empty. stopTimestamp
        // restarts at now, so a later first start without an intervening stop measures background
        // time from this report.
        resumedActivityName = "";
        backgroundDuration = 0L;
        startTimestamp = 0L;
        stopTimestamp = System.currentTimeMillis();
        return result;
    }

    /**
     * Asks the Context about the permission for this process's own pid and uid, and returns -1
     * instead of propagating any Throwable.
     */
    private static int checkPermission(Context ctx, String permission) {
        try {
            return ctx.checkPermission(permission, Process.myPid(), Process.myUid());
        } catch (Throwable ignored) {
            return -1;
        }
    }

    private static boolean detectSystemApp(Context ctx) {
        if (ctx == null) return false;
        ApplicationInfo info = ctx.getApplicationInfo();
        // FLAG_SYSTEM is a single bit, so > 0 is a plain bit test. A null context or
        // ApplicationInfo yields false.
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }

    // Fills the list via reflection with activities that already exist before any callback arrives.
    private void collectActivities() {
        // Any reflective failure (missing class, method or field, or a failed cast) is swallowed.
        // Names already added stay in the list, and inBackground keeps whatever value it had.
        try {
            Class<?> atmsClz = Class.forName(StringDecoder.decode(7635));
            Method getInstanceM = atmsClz.getDeclaredMethod(StringDecoder.decode(11487));
            getInstanceM.setAccessible(true);
            Object atmsStub = getInstanceM.invoke(null);

            Field pidMapF = atmsClz.getDeclaredField(StringDecoder.decode(52995));
            pidMapF.setAccessible(true);
            ArrayMap<?, ?> pidMap = (ArrayMap<?, ?>) pidMapF.get(atmsStub);
            // A null map leaves the list empty and inBackground at its initial false.
            if (pidMap == null) return;

            int mapCnt = pidMap.size();
            if (mapCnt > 0) {
                Class<?> clientClz = Class.forName(StringDecoder.decode(91364));
                Field bgF = clientClz.getDeclaredField(StringDecoder.decode(76026));
                bgF.setAccessible(true);

                Field actF = clientClz.getDeclaredField(StringDecoder.decode(139));
                actF.setAccessible(true);

                // Only clients whose flag field is false are added, one name per instance.
                for (int i = 0; i < mapCnt; i++) {
                    Object client = pidMap.valueAt(i);
                    boolean isBg = (boolean) bgF.get(client);
                    if (!isBg) {
                        // If the field holds something other than an Activity, the cast throws. If
                        // it holds null, getLocalClassName throws. Either way the rest of the seed
                        // is skipped through the catch below.
                        Activity act = (Activity) actF.get(client);
                        String name = act.getLocalClassName();
                        activityNames.add(name);
                    }
                }
                // Runs only for a non-empty map. When every client was skipped, this sets
                // inBackground to true.
                inBackground.set(activityNames.size() <= 0);
            }
        } catch (Throwable ignored) {
        }
    }
}
