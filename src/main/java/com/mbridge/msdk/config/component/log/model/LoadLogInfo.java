/*
 * Collects the fields of a load log entry from a map keyed through CommonUtils.getConfigValue.
 * updateFrom copies each key that is present, unboxing ints and casting maps unchecked. Every
 * absent key keeps its previous value, except sessionTimeout. The nested headers and extras maps
 * are read on demand by getHeaderValue, getHeaderState, getExtraName and getExtraCount, which
 * return "" or 0 when the map or the key is missing.
 */
package com.mbridge.msdk.config.component.log.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class LoadLogInfo {
    private int code = 0;
    private int count = 0;
    private int size = 0;
    private int duration = 0;
    private int priority = 0;
    private int errorCode = 0;
    private int sessionTimeout;
    private int flags = 0;
    private Map<String, Object> headers;
    private Map<String, Object> extras;
    private Map<String, Object> meta;

    public int getCode() {
        return this.code;
    }

    /**
     * Fields are copied in order, so if a cast throws, earlier fields keep their new values and
     * later ones, sessionTimeout included, stay unchanged.
     */
    public void updateFrom(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        // Only containsKey is checked, not the value, so a key mapped to null makes the int cast
        // throw NullPointerException, and a value that is not an Integer throws
        // ClassCastException.
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14956)))) {
            this.code = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(14956)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15030)))) {
            this.count = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15030)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15012)))) {
            this.size = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15012)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15045)))) {
            this.duration = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15045)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15010)))) {
            this.priority = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15010)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(61491)))) {
            this.errorCode = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(61491)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14952)))) {
            this.flags = (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(14952)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(61492)))) {
            // A key mapped to null clears headers, unlike the int fields, because the unchecked
            // Map cast accepts null.
            this.headers = (Map) map.get(CommonUtils.getConfigValue(StringDecoder.decode(61492)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15036)))) {
            this.extras = (Map) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15036)));
        }
        if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15037)))) {
            this.meta = (Map) map.get(CommonUtils.getConfigValue(StringDecoder.decode(15037)));
        }
        // Reset to 0 when the key is absent.
        this.sessionTimeout = map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(61493)))
                ? (int) map.get(CommonUtils.getConfigValue(StringDecoder.decode(61493)))
                : 0;
    }

    public int getCount() {
        return count;
    }

    public String getHeaderValue() {
        String value = "";
        // The value is read only when the key is present; a value there that is not a String
        // throws ClassCastException.
        if (headers != null && headers.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15000)))) {
            value = (String) headers.get(CommonUtils.getConfigValue(StringDecoder.decode(15000)));
        }
        return value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Reports 1 for missing or empty headers, so a map set to an empty one reads the same as one
     * never set.
     */
    public int getHeaderState() {
        return headers == null || headers.isEmpty() ? 1 : 0;
    }

    public int getPriority() {
        return priority;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public String getExtraName() {
        String value = "";
        if (extras != null && extras.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(14998)))) {
            value = (String) extras.get(CommonUtils.getConfigValue(StringDecoder.decode(14998)));
        }
        return value;
    }

    public int getExtraCount() {
        int number = 0;
        // An extras entry holding null under this key throws NullPointerException when unboxed,
        // since only containsKey is checked.
        if (extras != null && extras.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15026)))) {
            number = (int) extras.get(CommonUtils.getConfigValue(StringDecoder.decode(15026)));
        }
        return number;
    }

    public int getFlags() {
        return flags;
    }
}
