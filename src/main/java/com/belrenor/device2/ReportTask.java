/*
 * Runnable that serializes an event type, a name, a value and an AdItem's key, flag code, value
 * and error info into JSON. The object carries a fixed decoded action, and the task prints it
 * through LogUtils2.printLog under a decoded tag. The log level depends on the event type.
 */
package com.belrenor.device2;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adconfig.AdItem;

import org.json.JSONObject;

public final class ReportTask implements Runnable {

    public final String eventType;
    public final String name;
    public final String value;
    public final AdItem config;

    public ReportTask(String eventType, String name, String value, AdItem config) {
        this.eventType = eventType;
        this.name = name;
        this.value = value;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(183), StringDecoder.decode(28343));
            jsonObject.put(StringDecoder.decode(1335), this.eventType);
            jsonObject.put(StringDecoder.decode(4869), this.name);
            jsonObject.put(StringDecoder.decode(4954), this.value);
            // config must be non-null: a null AdItem throws here, the catch swallows it and
            // nothing is printed.
            jsonObject.put(StringDecoder.decode(81671), this.config.configKey);
            jsonObject.put(StringDecoder.decode(32025), this.config.flagCode);
            jsonObject.put(StringDecoder.decode(1290), this.config.configValue);
            jsonObject.put(StringDecoder.decode(2546), this.config.errorInfo);
            String deviceId = StringDecoder.decode(44500);
            String param = jsonObject.toString();
            // An event type equal to this decoded value, the same value StatusReportTask uses as
            // its source, is logged at error level. Every other type goes to printLog with 0,
            // which it treats as info.
            if (TextUtils.equals(StringDecoder.decode(11436), this.eventType)) {
                LogUtils2.printLog(deviceId, 1, param);
            }else {
                LogUtils2.printLog(deviceId, 0, param);
            }
        } catch (Throwable ignored) {
        }
    }
}
