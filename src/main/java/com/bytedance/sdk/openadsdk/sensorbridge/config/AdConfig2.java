/*
 * Parses a JSON config into an id and two lists of AdItem, split by each item's kind. Kind 1 goes
 * to the primary list, kind 2 to the secondary list with a cap of 10, and any other kind is
 * dropped. parse returns null on empty input or a JSONException; otherwise it sets both lists,
 * empty when the array is missing. AdItem equality compares title and url.
 */
package com.bytedance.sdk.openadsdk.sensorbridge.config;

import android.text.TextUtils;

import com.StringDecoder;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 {
    /**
     * Holds kind 1 items; secondaryItems holds at most 10 kind 2 items.
     */
    private List<AdItem> primaryItems;
    private String configId;
    private List<AdItem> secondaryItems;

    public static AdConfig2 parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            // A JSONException thrown while building the object sends parse to the catch, which
            // returns null.
            JSONObject obj = PangleVideoBridge.jsonObjectInit(json);
            AdConfig2 config = new AdConfig2();
            // optString yields an empty string, not null, when the key is missing.
            config.setConfigId(obj.optString(StringDecoder.d(1707)));

            JSONArray adsArray = obj.optJSONArray(StringDecoder.d(7208));
            List<AdItem> primary = new ArrayList<>();
            List<AdItem> secondary = new ArrayList<>();
            if (adsArray != null && adsArray.length() > 0) {
                for (int i = 0; i < adsArray.length(); i++) {
                    // optJSONObject returns null for entries that are not objects; fromJson turns
                    // that into a null item, which is skipped.
                    JSONObject adObj = adsArray.optJSONObject(i);
                    AdItem item = AdItem.fromJson(adObj);
                    if (item != null) {
                        if (AdItem.getKind(item) == 1) {
                            primary.add(item);
                        } else if (AdItem.getKind(item) == 2) {
                            // Only the first 10 kind-2 items in array order are kept; later ones
                            // are ignored.
                            if (secondary.size() < 10) {
                                secondary.add(item);
                            }
                        }
                    }
                }
            }

            config.setPrimaryItems(primary);
            config.setSecondaryItems(secondary);
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public List<AdItem> getPrimaryItems() {
        return primaryItems;
    }

    public void setSecondaryItems(List<AdItem> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }

    public List<AdItem> getSecondaryItems() {
        return secondaryItems;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setPrimaryItems(List<AdItem> primaryItems) {
        this.primaryItems = primaryItems;
    }

    public static class AdItem {
        private String title;
        private String url;
        private int kind;

        public static int getKind(AdItem adItem) {
            return adItem.kind;
        }

        public static AdItem fromJson(JSONObject obj) {
            if (obj == null) {
                return null;
            }
            AdItem item = new AdItem();
            item.title = obj.optString(StringDecoder.d(97));
            item.url = obj.optString(StringDecoder.d(526));
            // optInt yields 0 when the key is missing or not numeric, which matches neither kind,
            // so parse drops such items.
            item.kind = obj.optInt(StringDecoder.d(185));
            return item;
        }

        @Override
        public boolean equals(Object obj) {
            // True only when this item's title and url are non-null and equal to the other item's;
            // a non-AdItem argument falls back to Object identity.
            if (obj instanceof AdItem) {
                if (this.title != null && this.title.equals(((AdItem) obj).title)) {
                    if (this.url != null && this.url.equals(((AdItem) obj).url)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return super.equals(obj);
        }

        public String getTitle() {
            return title;
        }
    }
}
