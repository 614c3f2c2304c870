/*
 * Runnable that logs a status record as JSON, holding a fixed decoded action plus its source,
 * name, value and detail, through LogUtils2.printLog under a decoded tag.
 */
package com.belrenor.device2;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

public final class StatusReportTask implements Runnable {

    /**
     * source is set to the same decoded value that run compares it with, so every record from this
     * class is printed at error level.
     */
    public final String source = StringDecoder.decode(11436);
    public final String name;
    public final String value;
    public final String detail;

    public StatusReportTask(String name, String value, String detail) {
        this.name = name;
        this.value = value;
        this.detail = detail;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(183), StringDecoder.decode(21986));
            jsonObject.put(StringDecoder.decode(1335), this.source);
            jsonObject.put(StringDecoder.decode(4869), this.name);
            jsonObject.put(StringDecoder.decode(4954), this.value);
            // Any JSON or logging failure is swallowed and nothing is printed.
            jsonObject.put(StringDecoder.decode(16491), this.detail);
            String deviceId = StringDecoder.decode(44500);
            String param = jsonObject.toString();
            if (TextUtils.equals(StringDecoder.decode(11436), this.source)) {
                LogUtils2.printLog(deviceId, 1, param);
            }else {
                LogUtils2.printLog(deviceId, 0, param);
            }
        } catch (Throwable ignored) {
        }
    }
}
