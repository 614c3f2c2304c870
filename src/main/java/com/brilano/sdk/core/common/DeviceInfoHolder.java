package com.brilano.sdk.core.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.brilano.sdk.core.common.control.DataCollectionPolicy;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The device block of a placement request: SdkCore hands it the application context at start
 * (init), and RequestPayload attaches its two parts to a first request (type 0). The static part
 * is what does not change while the app runs (maker, model, OS, screen), the device part what can
 * (language, time zone, orientation). Both are empty while DataCollectionPolicy forbids device
 * data or before init. The tree has no keys for these values: the names are plain ones of the
 * project's own.
 */
public class DeviceInfoHolder {
    private static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();

    private volatile Context context;

    private DeviceInfoHolder() {
    }

    public static DeviceInfoHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private boolean allowed() {
        return context != null && DataCollectionPolicy.getInstance(context).isCollectAllowed();
    }

    public JSONObject getStaticData() {
        JSONObject data = new JSONObject();
        if (!allowed()) {
            return data;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            data.put("brand", Build.BRAND);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("os_version", Build.VERSION.RELEASE);
            data.put("api_level", Build.VERSION.SDK_INT);
            data.put("screen_width", metrics.widthPixels);
            data.put("screen_height", metrics.heightPixels);
            data.put("density", metrics.density);
        } catch (Exception ignored) {
        }
        return data;
    }

    public JSONObject getDeviceData() {
        JSONObject data = new JSONObject();
        if (!allowed()) {
            return data;
        }
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            data.put("language", Locale.getDefault().getLanguage());
            data.put("time_zone", TimeZone.getDefault().getID());
            data.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        } catch (Exception ignored) {
        }
        return data;
    }
}
