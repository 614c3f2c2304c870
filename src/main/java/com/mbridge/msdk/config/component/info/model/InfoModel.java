/*
 * Reads a configuration map into a name, four string lists and three integer limits, then builds
 * an InfoProvider with those limits. lookupValue answers single names through the provider. toMap
 * merges the provider's two collected maps into one. The constructor must apply the map before
 * creating the provider, because the provider receives maxCount, maxAge and maxSize only at
 * construction.
 */
package com.mbridge.msdk.config.component.info.model;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.info.provider.InfoProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoModel {

    private String name;
    private List<String> urls;
    private List<String> packages;
    private List<String> exclusions;
    private List<String> headers;
    private InfoProvider provider;
    /**
     * The three limits default to 1 when the map omits them.
     */
    private int maxCount = 1;
    private int maxAge = 1;
    private int maxSize = 1;



    public InfoModel(Map<String, Object> config) {
        applyMap(config);
        initProvider();
    }

    private String resolve(String name) {
        return provider.getInfoValue(name);
    }

    /**
     * Calls init before the two collect methods; the returned maps are not kept here, and toMap
     * collects again on each call.
     */
    private void initProvider() {
        provider = new InfoProvider(maxCount, maxAge, maxSize);
        provider.init();
        provider.collectInfo();
        provider.collectFallbackInfo();
    }

    public List<String> getHeaders() {
        return headers;
    }

    public void applyMap(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        var name = map.get(CommonUtils.getConfigValue(StringDecoder.decode(15016)));
        if (name != null) {
            this.name = String.valueOf(name);
        }
        var urls = map.get(CommonUtils.getConfigValue(StringDecoder.decode(57450)));
        // The instanceof check only confirms a List; the elements are cast to String unchecked, so
        // a non-string element surfaces only when a caller reads it.
        if (urls instanceof List) {
            this.urls = (List<String>) urls;
        }
        var packages = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14979)));
        if (packages instanceof List) {
            this.packages = (List<String>) packages;
        }
        var exclusions = map.get(CommonUtils.getConfigValue(StringDecoder.decode(57451)));
        if (exclusions instanceof List) {
            this.exclusions = (List<String>) exclusions;
        }
        var headers = map.get(CommonUtils.getConfigValue(StringDecoder.decode(57452)));
        if (headers instanceof List) {
            this.headers = (List<String>) headers;
        }
        var maxCount = map.get(CommonUtils.getConfigValue(StringDecoder.decode(14978)));
        if (maxCount != null) {
            // parseInt on the text form means "3" and 3 both work, but "2.5" throws
            // NumberFormatException, which propagates out of the constructor.
            this.maxCount = Integer.parseInt(String.valueOf(maxCount));
        }
        var maxAge = map.get(CommonUtils.getConfigValue(StringDecoder.decode(57453)));
        if (maxAge != null) {
            this.maxAge = Integer.parseInt(String.valueOf(maxAge));
        }
        var maxSize = map.get(CommonUtils.getConfigValue(StringDecoder.decode(57454)));
        if (maxSize != null) {
            this.maxSize = Integer.parseInt(String.valueOf(maxSize));
        }
    }

    /**
     * Empty or null names return null without consulting the provider.
     */
    public Object lookupValue(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return resolve(name);
    }


    public List<String> getExclusions() {
        return exclusions;
    }

    public Map<String, Object> toMap() {
        var systemInfo = provider.collectInfo();
        var packageMap = provider.collectFallbackInfo();

        var data = new HashMap<String, Object>();
        data.putAll(systemInfo);
        // Fallback entries are added second, so on a shared key they replace the system info
        // value.
        data.putAll(packageMap);
        return data;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<String> getPackages() {
        return packages;
    }

    public String getName() {
        return name;
    }
}
