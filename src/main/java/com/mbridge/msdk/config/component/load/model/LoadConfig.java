/*
 * Holds loading settings read from a map whose keys are resolved through
 * CommonUtils.getConfigValue. updateFrom overwrites only the fields whose key maps to a non-null
 * value, so the field initializers act as defaults and later calls can patch single settings.
 * Numbers are parsed from their string form, so a non-numeric value throws NumberFormatException
 * out of updateFrom, and fields set before it keep their new values.
 */
package com.mbridge.msdk.config.component.load.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class LoadConfig {
    private String label;
    private String path;
    private float ratio = 1.0f;
    private int priority;
    /**
     * Held in seconds; getTimeoutMillis converts on read.
     */
    private int timeoutSeconds = 30;
    private int retryCount = 0;

    public LoadConfig(Map<String, Object> map) {
        this.updateFrom(map);
    }

    public String getPath() {
        return this.path;
    }

    public void updateFrom(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Object value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15000)));
        if (value != null) {
            this.label = String.valueOf(value);
        }
        value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14953)));
        if (value != null) {
            float ratio = Float.parseFloat(String.valueOf(value));
            // Ratios outside the range fall back to 1.0: for example 1.5 or 0 become 1.0, while
            // 0.25 is kept.
            if (ratio <= 0 || ratio > 1.0f) {
                ratio = 1.0f;
            }
            this.ratio = ratio;
        }
        value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
        if (value != null) {
            this.path = String.valueOf(value);
        }
        value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15030)));
        if (value != null) {
            int level = Integer.parseInt(String.valueOf(value));
            // Zero falls back to 30 seconds; negative values are stored unchanged.
            if (level == 0) {
                level = 30;
            }
            this.timeoutSeconds = level;
        }
        value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15010)));
        if (value != null) {
            this.retryCount = Integer.parseInt(String.valueOf(value));
        }
        value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(49424)));
        if (value != null) {
            this.priority = Integer.parseInt(String.valueOf(value));
        }
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getLabel() {
        return this.label;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Multiplies by 1000, so 30 gives 30000; the int arithmetic overflows above 2147483 seconds.
     */
    public int getTimeoutMillis() {
        return (this.timeoutSeconds * 1000);
    }
}
