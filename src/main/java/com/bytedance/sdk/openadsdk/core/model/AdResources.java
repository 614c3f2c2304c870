package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.measurement.MetaData;
import com.bytedance.sdk.openadsdk.core.measurement.VerificationResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Set;

/**
 * Written from its caller (bz.tracking.MediaCacheManager, which preloads each item: it parses the
 * item's manifest (the document's text, which ManifestParser.parse takes first) and caches its
 * media file): the ad's media items, read from the ad's
 * "media_resources" array, each with "url" and "download_url" (plain keys: the tree holds none for
 * them).
 */
public class AdResources {

    private final ArrayList<Resource2> items = new ArrayList<>();

    public AdResources(JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new Resource2(item.optString("url"), item.optString("download_url")));
            }
        }
    }

    /** An ad is worth preloading when it carries at least one media item. */
    public static boolean isValid(AdModel adModel) {
        return adModel != null && !adModel.getMediaResources().getItems().isEmpty();
    }

    public ArrayList<Resource2> getItems() {
        return items;
    }

    /** One media item: its manifest text, its file address and what its parse found. */
    public static class Resource2 {

        private final String url;
        private final String downloadUrl;
        private MetaData metaData;
        private Set<VerificationResource> events;

        Resource2(String url, String downloadUrl) {
            this.url = url;
            this.downloadUrl = downloadUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setMetaData(MetaData metaData) {
            this.metaData = metaData;
        }

        public void setEvents(Set<VerificationResource> events) {
            this.events = events;
        }
    }
}
