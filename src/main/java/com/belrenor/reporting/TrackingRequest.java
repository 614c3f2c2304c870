package com.belrenor.reporting;

import android.content.Context;

import com.belrenor.deviceinfo2.DeviceInfo2;
import com.belrenor.request.RequestBodyWriter;

import org.json.JSONObject;

import java.util.Iterator;

/** The common parameters of an event report: the device info, each field as one pair. */
public final class TrackingRequest {
    public final Context context;

    public TrackingRequest(Context context) {
        this.context = context;
    }

    public final void fillParams(RequestBodyWriter writer) {
        JSONObject json = new DeviceInfo2(context).toJson();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            writer.put(key, json.optString(key));
        }
    }
}
