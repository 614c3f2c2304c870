package com.mbridge.msdk.foundation.tools;

import com.StringDecoder;

import org.json.JSONObject;

/**
 * The screen's notch as the BT component keeps it: its flag and four values (in setNotchPadding's order: top, bottom,
 * left, right) in a status/message JSON text, under the keys and in the order its twin in the tree writes them
 * (com.belrenor.deviceinfo2.ViewportJson.buildViewport, the same five ints).
 */
public class d0 {

    public static String a(int flag, int top, int bottom, int left, int right) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(395), 0);
            json.put(StringDecoder.decode(710), StringDecoder.decode(50959));
            JSONObject sides = new JSONObject();
            sides.put(StringDecoder.decode(315), top);
            sides.put(StringDecoder.decode(317), bottom);
            sides.put(StringDecoder.decode(316), left);
            sides.put(StringDecoder.decode(318), right);
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(49744), flag);
            data.put(StringDecoder.decode(49745), sides);
            json.put(StringDecoder.decode(184), data);
        } catch (Exception e) {
            LogUtil2.d(StringDecoder.decode(57878), e.getMessage());
        }
        return json.toString();
    }
}
