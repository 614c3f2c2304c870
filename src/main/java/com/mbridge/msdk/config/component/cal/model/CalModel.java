/*
 * Fills the fields of an app entry from a config map: id, name, package, link, extras, priority,
 * call-to-action text and a mode. Each field is overwritten only when its key holds a usable type,
 * so calling parseMap again updates the fields found in the new map and keeps the others.
 */
package com.mbridge.msdk.config.component.cal.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class CalModel {

    private String appId;
    private Map<String, Object> extras;
    private String appName;
    private String packageName;
    private String link;
    private int priority;
    private String ctaText;
    private int mode;

    public CalModel(Map<String, Object> config) {
        parseMap(config);
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A null map leaves every field at its default, which is null, or 0 for priority and mode.
     */
    public void parseMap(Map<String, Object> map) {
        if (map != null) {
            Object appId = map.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
            if (appId != null) {
                this.appId = String.valueOf(appId);
            }
            Object appName = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14906)));
            if (appName != null) {
                this.appName = String.valueOf(appName);
            }
            Object extras = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14965)));
            // Stored by reference, not copied.
            if (extras instanceof Map) {
                this.extras = (Map<String, Object>) extras;
            }
            Object packageName = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14903)));
            if (packageName != null) {
                this.packageName = String.valueOf(packageName);
            }

            Object link = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14904)));
            if (link != null) {
                this.link = String.valueOf(link);
            }

            // Accepts a numeric String or an Integer; other number types such as Long leave
            // priority unchanged, and a non-numeric String throws NumberFormatException.
            Object priority = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14932)));
            if (priority instanceof String) {
                this.priority = Integer.parseInt(String.valueOf(priority));
            }
            if (priority instanceof Integer) {
                this.priority = (Integer) priority;
            }
            Object ctaText = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14999)));
            if (ctaText instanceof String) {
                this.ctaText = String.valueOf(ctaText);
            }
            // The value is stringified first, so 2 becomes "2" and gives mode 2. Text equal to the
            // constant, ignoring case, gives mode 1. Any other non-numeric text throws
            // NumberFormatException, including "null" for a missing key unless it matches the
            // constant.
            String modeStr = String.valueOf(map.get(CommonUtils.getConfigValue(StringDecoder.decode(30901))));
            if (!modeStr.equalsIgnoreCase(StringDecoder.decode(2143))) {
                setMode(Integer.parseInt(modeStr));
            } else {
                setMode(1);
            }
        }


    }

    public String getAppId() {
        return appId;
    }

    public String getLink() {
        return link;
    }

    public int getMode() {
        return mode;
    }

    public int getPriority() {
        return priority;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getAppName() {
        return appName;
    }
}
