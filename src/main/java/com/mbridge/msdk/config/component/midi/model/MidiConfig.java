/*
 * Holds playback settings for a media view: the source URL, MIME type, layout name, poster and
 * fallback URLs, plus wait and timeout limits in milliseconds. updateFrom fills the string fields
 * from a map, parseTiming fills the two limits from a nested map, and the player view is attached
 * only through its setter. Both parsers catch every exception and log it through
 * LogUtil2.logError, so a failure leaves the fields set before it in place and skips the rest.
 */
package com.mbridge.msdk.config.component.midi.model;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.dynamic.baseview.cusview.CusPlayerView;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.Map;

public class MidiConfig {
    private String sourceUrl;
    /**
     * This default layout is used until a non-empty value arrives through updateFrom or
     * setLayoutName.
     */
    private String layoutName = StringDecoder.decode(1183);
    private String mimeType;
    private String posterUrl;
    private String fallbackUrl;
    private int startOffset;
    private int timeoutMillis;
    /**
     * Defaults to five seconds and is kept unless parseTiming reads a valid value; timeoutMillis
     * starts at 0.
     */
    private int maxWaitMillis = 5000;
    private CusPlayerView playerView;

    public MidiConfig(Map<String, Object> map) {
        updateFrom(map);
    }

    public int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setTimeoutMillis(int time) {
        this.timeoutMillis = time;
    }

    public void setPlayerView(CusPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Each key is looked up through CommonUtils.getConfigValue. The URL, MIME type, layout and
     * poster are set only for non-empty text, so an empty value keeps the current one.
     */
    public void updateFrom(Map<String, Object> map) {
        if (map == null) return;
        try {
            Object value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15000)));
            if (value != null) {
                String url = String.valueOf(value);
                if (!TextUtils.isEmpty(url)) {
                    setSourceUrl(url);
                }
            }
            value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(2956)));
            if (value != null) {
                String format = String.valueOf(value);
                if (!TextUtils.isEmpty(format)) {
                    setMimeType(format);
                }
            }
            value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15397)));
            if (value != null) {
                String name = String.valueOf(value);
                if (!TextUtils.isEmpty(name)) {
                    setLayoutName(name);
                }
            }
            value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15462)));
            if (value != null) {
                String poster = String.valueOf(value);
                if (!TextUtils.isEmpty(poster)) {
                    setPosterUrl(poster);
                }
            }
            value = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15003)));
            // Unlike the fields above, the fallback URL is set from any non-null value, empty text
            // included.
            if (value != null) {
                setFallbackUrl(String.valueOf(value));
            }
        } catch (Exception e) {
            LogUtil2.logError(StringDecoder.decode(30928), e.getMessage(), e);
        }
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMaxWaitMillis(int maxWaitTime) {
        this.maxWaitMillis = maxWaitTime;
    }

    public void setFallbackUrl(String url) {
        this.fallbackUrl = url;
    }

    public void parseTiming(Map<String, Object> map) {
        if (map == null) return;
        try {
            // The outer key goes through CommonUtils.getConfigValue, but the inner timing keys are
            // looked up as decoded strings directly.
            if (map.containsKey(CommonUtils.getConfigValue(StringDecoder.decode(15030)))) {
                Object timingObj = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15030)));
                // A value under this key that is not a map is ignored, and both limits stay
                // unchanged.
                if (timingObj instanceof Map) {
                    Map timing = (Map) timingObj;
                    // Values are given in seconds, either as strings or integers.
                    Object rawMaxWait = timing.get(StringDecoder.decode(30929));
                    // A string "5" becomes 5000 and an Integer 3 becomes 3000, while other types
                    // such as Long or Double are ignored. A non-numeric string throws
                    // NumberFormatException, which is logged and stops the timeout from being
                    // read.
                    if (rawMaxWait instanceof String) {
                        setMaxWaitMillis(Integer.valueOf(rawMaxWait.toString()) * 1000);
                    } else if (rawMaxWait instanceof Integer) {
                        setMaxWaitMillis((Integer) rawMaxWait * 1000);
                    }
                    // Uses the same conversion as the wait limit; negative values are accepted as
                    // given.
                    Object rawTimeout = timing.get(StringDecoder.decode(30930));
                    if (rawTimeout instanceof String) {
                        setTimeoutMillis(Integer.valueOf(rawTimeout.toString()) * 1000);
                    } else if (rawTimeout instanceof Integer) {
                        setTimeoutMillis((Integer) rawTimeout * 1000);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.logError(StringDecoder.decode(30928), e.getMessage(), e);
        }
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setLayoutName(String name) {
        this.layoutName = name;
    }

    public CusPlayerView getPlayerView() {
        return this.playerView;
    }

    public void setPosterUrl(String url) {
        this.posterUrl = url;
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public void setSourceUrl(String url) {
        this.sourceUrl = url;
    }

    public String getLayoutName() {
        return this.layoutName;
    }

    public int getMaxWaitMillis() {
        return this.maxWaitMillis;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }
}
