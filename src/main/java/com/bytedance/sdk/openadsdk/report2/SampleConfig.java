/*
 * Decides whether a report event is sent, using ratios out of 10000. init reads a JSON setting
 * made of a default ratio and a map of per-key ratios, then sets two flags: allowAll when the
 * default is 10000 and no overrides exist, and disabled when the default is 0 and no overrides
 * exist. Until init has finished, shouldSample lets every event through. Otherwise it takes the
 * key's override, then the caller's value, then the default, and draws a random number against it.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统计事件上报抽样
 */
public class SampleConfig {
    // reportKey => ratio
    private final static HashMap<String, Integer> overrides = new HashMap<>();
    /**
     * Stays false until the end of init; before that both getRatio and shouldSample fall back to
     * letting events through.
     */
    private static volatile boolean initialized = false;
    private static volatile boolean disabled = false;
    /**
     * 10000 stands for sampling every event.
     */
    private static volatile int defaultRatio = 10000;
    /**
     * Starts true, so shouldSample passes everything before init runs.
     */
    private static volatile boolean allowAll = true;

    /**
     * Unlike shouldSample, a negative defValue is returned as it is and not replaced by the
     * default ratio.
     */
    public static int getRatio(String reportKey, int defValue) {
        if (disabled) return 0;
        if (!initialized) return defValue;
        Integer ratio;
        ratio = overrides.get(reportKey);
        return ratio == null ? defValue : ratio;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void init() {
        // Overrides are never cleared here, so calling init again only adds or replaces keys.
        String sampleJson = SettingsHelper.getString(StringDecoder.d(8858), "");
        if (!TextUtils.isEmpty(sampleJson)) {
            try {
                JSONObject root = PangleVideoBridge.jsonObjectInit(sampleJson);
                // 未配置时使用本地默认值
                defaultRatio = root.optInt(StringDecoder.d(8859), 10000);
                String ratiosJson = root.optString(StringDecoder.d(8860));
                if (!TextUtils.isEmpty(ratiosJson)) {
                    JSONObject ratios = PangleVideoBridge.jsonObjectInit(ratiosJson);
                    Iterator<String> it = ratios.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // A value that is not an integer falls back to the default ratio parsed
                        // just above.
                        int val = ratios.optInt(key, defaultRatio);
                        overrides.put(key, val);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // Both flags are reset before being worked out again, so a value left from an earlier init
        // cannot survive.
        allowAll = false;
        disabled = false;
        // With, say, a default of 5000 and no overrides, neither flag is set, and each event
        // passes about half the time.
        if (defaultRatio == 10000 && overrides.isEmpty()) {
            allowAll = true;
        } else if (defaultRatio == 0 && overrides.isEmpty()) {
            disabled = true;
        }
        initialized = true;
    }

    /**
     * @param reportKey  事件key
     * @param defValue   默认抽样率，小于0时使用全局默认值
     * @return true-抽中，false-未抽中
     */
    public static boolean shouldSample(String reportKey, int defValue) {
        if (allowAll) return true;
        if (!initialized) return true;
        if (disabled) return false;
        // For example, defValue -1, a default of 2500 and no override give 2500. The draw below
        // then lands in 1..10000, so about 25% of events pass.
        int ratio = defValue < 0 ? defaultRatio : defValue;
        Integer val = overrides.get(reportKey);
        if (val == null) val = ratio;
        // Ratios at or below 0 always fail, and ratios at or above 10000 always pass, without
        // drawing a number.
        if (val <= 0) return false;
        if (val >= 10000) return true;
        int random = (int) (Math.random() * 10000.0 + 1);
        return random <= val;
    }
}
