package com.mbridge.msdk.setting;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import org.json.JSONObject;

public class g extends b {
    /**
     * Returns null for a null or empty string and for any parse failure, so callers must check for
     * null. The error is logged only when DEBUG is set.
     */
    public static g D(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return b.b(new JSONObject(str));
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(StringDecoder.decode(49907), StringDecoder.decode(57852), e);
            }
            return null;
        }
    }

    /**
     * Writes a fixed set of getters to a JSON string. Any Throwable, errors included, gives null
     * whether or not DEBUG is set. DEBUG only adds the log line.
     */
    public String P0() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(22707), k());
            jSONObject.put(StringDecoder.decode(49849), m());
            jSONObject.put(StringDecoder.decode(49852), F0());
            jSONObject.put(StringDecoder.decode(49846), b0());
            jSONObject.put(StringDecoder.decode(49853), i());
            jSONObject.put(StringDecoder.decode(49854), M0());
            jSONObject.put(StringDecoder.decode(49856), N0());
            jSONObject.put(StringDecoder.decode(49844), c0());
            jSONObject.put(StringDecoder.decode(49885), s0());
            jSONObject.put(StringDecoder.decode(49847), Q());
            jSONObject.put(StringDecoder.decode(49859), F());
            jSONObject.put(StringDecoder.decode(49862), p0());
            jSONObject.put(StringDecoder.decode(49845), X());
            jSONObject.put(StringDecoder.decode(49869), e());
            jSONObject.put(StringDecoder.decode(49876), h());
            jSONObject.put(StringDecoder.decode(49843), V());
            jSONObject.put(StringDecoder.decode(49878), O());
            jSONObject.put(StringDecoder.decode(49684), I0());
            jSONObject.put(StringDecoder.decode(49888), f());
            jSONObject.put(StringDecoder.decode(42535), u());
            jSONObject.put(StringDecoder.decode(23376), E());
            jSONObject.put(StringDecoder.decode(49922), r0());
            jSONObject.put(StringDecoder.decode(49923), z0());
            return jSONObject.toString();
        } catch (Throwable th) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(StringDecoder.decode(49907), StringDecoder.decode(57853), th);
                return null;
            }
            return null;
        }
    }
}
