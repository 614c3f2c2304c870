/*
 * Reads a name and min, exact and max dimensions from a map into int fields that all start at 0.
 * The min and exact sizes are parsed only when present and non-empty. maxWidth falls back to
 * DeviceUtils2.getDeviceValue for the SDK context when it is missing, empty or equal to a decoded
 * marker, ignoring case. maxHeight has no fallback and is left unchanged in those cases. An
 * exception, such as one from non-numeric text, is caught and logged, and it stops the remaining
 * keys from being read.
 */
package com.mbridge.msdk.config.component.vc.model;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.Map;

public class VcConfig {
    private String name;
    private int height = 0;
    private int minWidth = 0;
    private int minHeight = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int width = 0;

    public VcConfig(Map<String, Object> sourceMap) {
        this.loadFromMap(sourceMap);
    }

    public String getName() {
        return this.name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void loadFromMap(Map<String, Object> source) {
        if (source != null) {
            try {
                Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
                if (cur != null) {
                    this.setName(String.valueOf(cur));
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14970)));
                int sysMaxWidth;
                // sysMaxHeight is reused as scratch text for each dimension value, and later it
                // holds the marker string.
                String sysMaxHeight;
                if (cur != null) {
                    sysMaxHeight = String.valueOf(cur);
                    if (!TextUtils.isEmpty(sysMaxHeight)) {
                        // Integer.valueOf throws on text such as "12.5" or "abc". The catch below
                        // then skips every later key, so a bad minWidth also leaves minHeight,
                        // width, height and maxWidth at 0 on a new instance.
                        this.setMinWidth(Integer.valueOf(sysMaxHeight));
                    }
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14949)));
                if (cur != null) {
                    sysMaxHeight = String.valueOf(cur);
                    if (!TextUtils.isEmpty(sysMaxHeight)) {
                        this.setMinHeight(Integer.valueOf(sysMaxHeight));
                    }
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15023)));
                if (cur != null) {
                    sysMaxHeight = String.valueOf(cur);
                    if (!TextUtils.isEmpty(sysMaxHeight)) {
                        this.setWidth(Integer.valueOf(sysMaxHeight));
                    }
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15029)));
                if (cur != null) {
                    sysMaxHeight = String.valueOf(cur);
                    if (!TextUtils.isEmpty(sysMaxHeight)) {
                        this.setHeight(Integer.valueOf(sysMaxHeight));
                    }
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15022)));
                // The device value is fetched before the key is checked, so a failure here also
                // skips maxWidth and maxHeight even when the map supplies both.
                sysMaxWidth = DeviceUtils2.getDeviceValue(SdkController.getInstance().getContext());
                sysMaxHeight = StringDecoder.decode(2143);
                // Missing, empty or marker values fall back to the device value
                if (cur != null) {
                    String maxWidth = String.valueOf(cur);
                    if (TextUtils.isEmpty(maxWidth) || maxWidth.equalsIgnoreCase(sysMaxHeight)) {
                        this.setMaxWidth(sysMaxWidth);
                    } else {
                        // For example, "320" gives 320, while "320px" throws, which leaves
                        // maxWidth and maxHeight unset.
                        this.setMaxWidth(Integer.parseInt(maxWidth));
                    }
                } else {
                    this.setMaxWidth(sysMaxWidth);
                }

                cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(68726)));
                if (cur != null) {
                    String maxHeight = String.valueOf(cur);
                    if (TextUtils.isEmpty(maxHeight) || maxHeight.equalsIgnoreCase(sysMaxHeight)) {
                        // Returning here only skips setMaxHeight, because it is the last step, so
                        // maxHeight keeps its prior value (0 for a new instance) instead of taking
                        // the device value.
                        return;
                    }

                    this.setMaxHeight(Integer.parseInt(maxHeight));
                }
            } catch (Exception e) {
                String ex = e.getMessage();
                LogUtil2.logError(StringDecoder.decode(101153), ex);
            }

        }
    }

    public int getHeight() {
        return this.height;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }
}
