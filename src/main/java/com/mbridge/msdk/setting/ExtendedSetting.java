package com.mbridge.msdk.setting;

import org.json.JSONArray;
import org.json.JSONObject;

/** The app setting that SettingConfig.parseConfig builds, with the connection fields read from its JSON. */
public class ExtendedSetting extends g {

    private JSONObject raw() {
        JSONObject o = getRawJson();
        return o != null ? o : new JSONObject();
    }

    /** 1 sends reports over TCP, 2 also walks the TCP spare hosts. */
    public int getConnectionType() {
        return raw().optInt("connection_type", 1);
    }

    public boolean hasFlag(int flag) {
        JSONArray flags = raw().optJSONArray("flags");
        if (flags != null) {
            for (int i = 0; i < flags.length(); i++) {
                if (flags.optInt(i, -1) == flag) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getSettingHost() {
        return raw().optString("setting_host");
    }

    public String getTcpSettingHost() {
        return raw().optString("tcp_setting_host");
    }

    /** Seconds past its cache time that a native advanced campaign may still serve as a spare (0 by default). */
    public long getStartRemainTime() {
        return raw().optLong("start_remain_time", 0);
    }

    // The tracking retry's settings (RetryManager reads them once): the delay before a retry and its window in seconds,
    // and the switches that let click (non-zero) and impression urls retry. Plain keys, as the other fields here.
    public int expireSeconds() {
        return raw().optInt("retry_delay", 10);
    }

    public int getRetryWindow() {
        return raw().optInt("retry_window", 600);
    }

    public int getRetryOnClick() {
        return raw().optInt("retry_on_click", 0);
    }

    public int getRetryOnImpression() {
        return raw().optInt("retry_on_impression", 0);
    }
}
