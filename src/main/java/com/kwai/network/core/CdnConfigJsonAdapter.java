/*
 * Converts a CdnConfigItem to and from JSON as three string lists, ips, domains and urls, each
 * under its own decoded key. fromJson rebuilds each list from the matching array, and toJson
 * writes all three back under the same keys. A key changed on one side must change on the other,
 * or round trips lose data.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CdnConfigJsonAdapter implements JsonConverter {
    
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        AllianceColdConfig.CdnConfigItem item = (AllianceColdConfig.CdnConfigItem) model;
        // A null json leaves the item untouched. Otherwise every list is replaced with a new one,
        // so entries from an earlier parse never survive.
        if (json != null) {
            int i;
            item.ips = new ArrayList();
            JSONArray jSONArrayaIps = json.optJSONArray(StringDecoder.decode(11418));
            // A missing key or a non-array value leaves the new list empty, not null.
            if (jSONArrayaIps != null) {
                for (i = 0; i < jSONArrayaIps.length(); i++) {
                    // Each element is cast to String, so a number or object inside the array
                    // throws ClassCastException and aborts the parse partway.
                    item.ips.add((String) jSONArrayaIps.opt(i));
                }
            }
            item.domains = new ArrayList();
            JSONArray jSONArrayaDomains = json.optJSONArray(StringDecoder.decode(30583));
            if (jSONArrayaDomains != null) {
                for (i = 0; i < jSONArrayaDomains.length(); i++) {
                    item.domains.add((String) jSONArrayaDomains.opt(i));
                }
            }
            item.urls = new ArrayList();
            JSONArray jSONArrayaUrls = json.optJSONArray(StringDecoder.decode(30584));
            if (jSONArrayaUrls != null) {
                for (i = 0; i < jSONArrayaUrls.length(); i++) {
                    item.urls.add((String) jSONArrayaUrls.opt(i));
                }
            }
        }
    }
    
    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        // A caller can pass an existing object to merge these keys into; null gets a fresh one.
        if (json == null) {
            json = new JSONObject();
        }
        IoUtils.putList(json, StringDecoder.decode(11418), ((AllianceColdConfig.CdnConfigItem) model).ips);
        IoUtils.putList(json, StringDecoder.decode(30583), ((AllianceColdConfig.CdnConfigItem) model).domains);
        IoUtils.putList(json, StringDecoder.decode(30584), ((AllianceColdConfig.CdnConfigItem) model).urls);
        return json;
    }
}
