package com.obnolin.utils.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device monitor SdkCore reads its ANR counts and scores from. A watchdog thread checks each
 * interval that the main thread answered the last round; a round it missed is kept as an ANR time
 * in the monitor's preferences (plain names of the project's own). The monitor's upload service
 * is not rebuilt: each new record goes to the listener with an empty response. The score rules
 * are not in the tree, so the scores are plain counts: total over every record, dynamic over the
 * last day, and high consumption when the last day has one.
 */
public class MediationUtilsManager {
    private static final String PREF_NAME = "obnolin_anr";
    private static final String KEY_TIMES = "anr_times";
    private static final long DAY_MS = 86400000L;
    private static volatile MediationUtilsManager instance;

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean debugMode;
    private volatile boolean answered = true;
    private Handler watchdog;

    /** Hears each new ANR record, as the upload would have sent it. */
    public interface MediationUtilsListener {
        void onUploadResult(String configJson, String responseBody);
    }

    private MediationUtilsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static MediationUtilsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediationUtilsManager.class) {
                if (instance == null) {
                    instance = new MediationUtilsManager(context);
                }
            }
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Starts the watchdog once; later calls keep the first. */
    public synchronized void startMonitoring(final MediationUtilsListener listener, final long intervalMs) {
        if (watchdog != null) {
            return;
        }
        HandlerThread thread = new HandlerThread(PREF_NAME);
        thread.start();
        watchdog = new Handler(thread.getLooper());
        watchdog.post(new Runnable() {
            @Override
            public void run() {
                if (!answered) {
                    long now = System.currentTimeMillis();
                    record(now);
                    if (listener != null) {
                        listener.onUploadResult(toJson(now), "");
                    }
                }
                answered = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        answered = true;
                    }
                });
                watchdog.postDelayed(this, intervalMs);
            }
        });
    }

    private synchronized void record(long time) {
        String times = prefs.getString(KEY_TIMES, "");
        prefs.edit().putString(KEY_TIMES, TextUtils.isEmpty(times) ? String.valueOf(time) : times + "," + time).apply();
        if (debugMode) {
            Log.i(PREF_NAME, "ANR at " + time);
        }
    }

    private String toJson(long time) {
        try {
            return new JSONObject().put("time", time).put("count", getAnrCountWithinDays(1)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized List<Long> getAnrTimestampsWithinDays(int days) {
        List<Long> result = new ArrayList<>();
        long since = System.currentTimeMillis() - days * DAY_MS;
        String times = prefs.getString(KEY_TIMES, "");
        if (!TextUtils.isEmpty(times)) {
            for (String part : times.split(",")) {
                try {
                    long time = Long.parseLong(part);
                    if (time >= since) {
                        result.add(time);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return result;
    }

    public int getAnrCountWithinDays(int days) {
        return getAnrTimestampsWithinDays(days).size();
    }

    public synchronized int getTotalScore() {
        String times = prefs.getString(KEY_TIMES, "");
        return TextUtils.isEmpty(times) ? 0 : times.split(",").length;
    }

    public int getDynamicScore() {
        return getAnrCountWithinDays(1);
    }

    public boolean isHighConsumption() {
        return getDynamicScore() > 0;
    }
}
