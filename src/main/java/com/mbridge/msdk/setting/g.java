/*
 * Adds JSON string conversion to SettingConfig in both directions. The static D(String) parses
 * text through SettingConfig.parseConfig, and P0() writes a selection of inherited getter values
 * back out as a JSON string. Both methods return null on failure instead of throwing, and they log
 * the error only when MBridgeConstans.DEBUG is set.
 */
package com.mbridge.msdk.setting;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import org.json.JSONObject;

public class g extends SettingConfig {
    /**
     * A null or empty string returns null without any parsing. Malformed JSON, or any exception
     * from parseConfig, is caught and also yields null, so a null result does not say which of
     * these cases occurred.
     */
    public static g D(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return SettingConfig.parseConfig(new JSONObject(str));
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(StringDecoder.decode(49907), StringDecoder.decode(57852), e);
            }
            return null;
        }
    }

    /**
     * Catches Throwable rather than Exception, so even an Error raised by a getter yields null
     * instead of propagating. Under org.json, a getter that returns a null object leaves its key
     * out of the output instead of failing.
     */
    public String P0() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(22707), getStartUrl());
            jSONObject.put(StringDecoder.decode(49849), getRequestInterval());
            jSONObject.put(StringDecoder.decode(49852), isPendingFlag());
            jSONObject.put(StringDecoder.decode(49846), getCacheDuration());
            jSONObject.put(StringDecoder.decode(49853), getRecallCount());
            jSONObject.put(StringDecoder.decode(49854), isUseHttps());
            jSONObject.put(StringDecoder.decode(49856), isPreloadEnabled());
            jSONObject.put(StringDecoder.decode(49844), getSessionTimeout());
            jSONObject.put(StringDecoder.decode(49885), getCacheDurationSeconds());
            jSONObject.put(StringDecoder.decode(49847), getVariant());
            jSONObject.put(StringDecoder.decode(49859), getDefaultSizeCount());
            jSONObject.put(StringDecoder.decode(49862), getReportInterval());
            jSONObject.put(StringDecoder.decode(49845), getRewardMode());
            jSONObject.put(StringDecoder.decode(49869), getReportBatch());
            jSONObject.put(StringDecoder.decode(49876), getStatCount());
            jSONObject.put(StringDecoder.decode(49843), getVersionTag());
            jSONObject.put(StringDecoder.decode(49878), getStatLimit());
            jSONObject.put(StringDecoder.decode(49684), isDebugMode());
            jSONObject.put(StringDecoder.decode(49888), getNetworkType());
            jSONObject.put(StringDecoder.decode(42535), getHttpTimeout());
            jSONObject.put(StringDecoder.decode(23376), getRunMode());
            jSONObject.put(StringDecoder.decode(49922), getPollMode());
            jSONObject.put(StringDecoder.decode(49923), getBidToken());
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
