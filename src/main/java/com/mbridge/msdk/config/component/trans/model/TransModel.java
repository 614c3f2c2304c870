/*
 * Wraps a single URL read from a map under a configured key. loadFromMap strips every occurrence
 * of a decoded substring from the value's text before storing it, since String.replace removes all
 * matches and not just the first. The url stays null when the map or the key is missing.
 */
package com.mbridge.msdk.config.component.trans.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;

import java.util.Map;

public class TransModel {
    private String url;

    public TransModel(Map<String, Object> sourceMap) {
        this.loadFromMap(sourceMap);
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void loadFromMap(Map<String, Object> source) {
        if (source != null) {
            Object cur = source.get(CommonUtils.getConfigValue(StringDecoder.decode(15007)));
            if (cur != null) {
                this.setUrl(String.valueOf(cur).replace(StringDecoder.decode(435), ""));
            }
        }

    }
}
