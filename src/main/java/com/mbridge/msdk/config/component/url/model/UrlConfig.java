/*
 * Holds a base URL, a path and a parameter map read from a source map by loadFromMap. Missing keys
 * leave those fields null, and a repeated load keeps earlier values for absent keys. The context
 * is never set by loading and is available only through setContext.
 */
package com.mbridge.msdk.config.component.url.model;

import android.content.Context;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class UrlConfig {
    private String baseUrl;
    private String path;
    private Map<Object, Object> params;
    private Context context;

    public UrlConfig(Map<String, Object> sourceMap) {
        this.loadFromMap(sourceMap);
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void loadFromMap(Map<String, Object> source) {
        if (source != null) {
            // Any non-null value is accepted through String.valueOf, so a numeric entry becomes
            // its decimal text.
            Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15031)));
            if (cur != null) {
                this.setBaseUrl(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14982)));
            if (cur != null) {
                this.setPath(String.valueOf(cur));
            }

            cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(14933)));
            // A value that is not a Map is ignored, leaving params unchanged. The same Map
            // instance is stored, so later changes made by the caller show through getParams.
            if (cur instanceof Map) {
                this.setParams((Map)cur);
            }

        }
    }

    public Map<Object, Object> getParams() {
        return this.params;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(Map<Object, Object> params) {
        this.params = params;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getPath() {
        return this.path;
    }
}
