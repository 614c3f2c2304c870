/*
 * Runnable that puts five event fields into a JSON object and writes it to the Android info log
 * under a decoded tag. A decoded suffix is added to the tag when SdkCore reports the debugger
 * ready. LogUtils2.logEvent queues it on the shared log executor.
 */
package com.belrenor.device2;

import android.util.Log;

import com.StringDecoder;
import com.belrenor.core.SdkCore;

import org.json.JSONObject;

public final class LogTask implements Runnable {
    public final String appKey;
    public final String deviceId;
    public final String eventName;
    public final String eventValue;
    public final String extra;

    public LogTask(String appKey, String deviceId, String eventName, String eventValue, String extra) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // This local holds the log tag; the deviceId field is written separately into the JSON.
        String deviceId = StringDecoder.decode(44500);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(4869), this.appKey);
            jsonObject.put(StringDecoder.decode(4954), this.deviceId);
            jsonObject.put(StringDecoder.decode(1333), this.eventName);
            jsonObject.put(StringDecoder.decode(1335), this.eventValue);
            jsonObject.put(StringDecoder.decode(1256), this.extra);
            if (SdkCore.getInstance().isDebuggerReady()) {
                deviceId += StringDecoder.decode(81681);
            }
            // Any JSON or logging failure is swallowed, so the task never throws on the executor
            // thread.
            Log.i(deviceId, jsonObject.toString());
        } catch (Throwable ignored) {
        }
    }
}
