/*
 * Process-wide player settings kept in mutable static fields, with defaults until a parse runs.
 * parseSettings reads four integer limits from a JSONObject, and parseConfig reads a flag, a mode
 * and a buffer size from a JSON string. The getters and isSuffixEnabled read the fields without
 * synchronisation, so they return whatever the last parse wrote. One static PlayerCallback can be
 * registered and fired through notifyListener.
 */
package com.bykv.vk.openvk.nb.nb.media;

import android.text.TextUtils;

import com.StringDecoder;
import com.bykv.vk.openvk.video.core.api.listener.PlayerCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerConfig {
    public static PlayerCallback listener;

    public static boolean enabled = false;
    public static int mode = 1;
    /**
     * Held in bytes, because parseConfig multiplies the configured number by 1024.
     */
    public static int bufferSize = 8 * 1024;

    /**
     * Returns false while enabled is off or the url is null; otherwise the result depends only on
     * how the url ends.
     */
    public static boolean isSuffixEnabled(String url) {
        return enabled && url != null && url.endsWith(StringDecoder.decode(4054));
    }

    public static int connectTimeout = 10;
    public static int maxRetryCount = 10;
    public static int preloadCount = 10;
    public static int readTimeout = 10;

    public static void setListener(PlayerCallback callback) {
        listener = callback;
    }

    public static void parseSettings(JSONObject settings) {
        if (settings == null) {
            return;
        }
        try {
            // A missing key gives 10. Negative values are reset to 10 below, but zero is kept as
            // is.
            connectTimeout = settings.optInt(StringDecoder.decode(16557), 10);
            maxRetryCount = settings.optInt(StringDecoder.decode(6434), 10);
            readTimeout = settings.optInt(StringDecoder.decode(6272), 10);
            preloadCount = settings.optInt(StringDecoder.decode(463), 10);

            if (connectTimeout < 0) {
                connectTimeout = 10;
            }
            if (maxRetryCount < 0) {
                maxRetryCount = 10;
            }
            if (readTimeout < 0) {
                readTimeout = 10;
            }
            if (preloadCount < 0) {
                preloadCount = 10;
            }
        }  catch (Throwable th) {
            th.getMessage();
        }
    }

    public static void parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            // Only the value 1 turns the flag on; any other number, or a missing key, turns it
            // off.
            enabled = json.optInt(StringDecoder.decode(59841), 0) == 1;
            mode = json.optInt(StringDecoder.decode(59842), 1);
            // The value is read in kilobytes: 16 becomes 16384 bytes, and a missing key gives 8,
            // or 8192. The input is not range-checked, so a value of 2097152 or more overflows
            // int. A malformed string throws before any of the three assignments, so all three
            // fields keep their old values.
            bufferSize = json.optInt(StringDecoder.decode(59843), 8) * 1024;
        } catch (JSONException ignored) {
        }
    }

    public static int getConnectTimeout() { return connectTimeout; }

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static int getPreloadCount() {
        return preloadCount;
    }

    public static int getReadTimeout() {
        return readTimeout;
    }

    public static int getMode() {
        return mode;
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    /**
     * Does nothing while no callback is registered.
     */
    public static void notifyListener() {
        if (listener != null) {
            listener.onEvent();
        }
    }
}
