package com.mbridge.msdk.foundation.tools;

import android.content.Context;

import com.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's facts as a JSON object for a signal, under the keys the SDK's device requests send them under
 * (BannerRequest2 and its siblings): package, manufacturer, model, language, time zone, OS build, screen, connection.
 */
public class DeviceInfoCollector {
    private final Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public JSONObject collect() throws JSONException {
        JSONObject info = new JSONObject();
        info.put(StringDecoder.decode(6272), DeviceUtils2.getManufacturer());
        info.put(StringDecoder.decode(6273), DeviceUtils2.getModel());
        info.put(StringDecoder.decode(15385), DeviceUtils2.getOsBuild());
        info.put(StringDecoder.decode(6277), DeviceUtils2.getTimeZone());
        if (context != null) {
            info.put(StringDecoder.decode(5198), DeviceUtils2.getPackageName(context));
            info.put(StringDecoder.decode(6276), DeviceUtils2.getLanguage(context));
            info.put(StringDecoder.decode(15387), DeviceUtils2.getScreenWidth(context) + StringDecoder.decode(43) + DeviceUtils2.getScreenHeight(context));
            info.put(StringDecoder.decode(2989), DeviceUtils2.getConnectionType(context));
        }
        return info;
    }
}
