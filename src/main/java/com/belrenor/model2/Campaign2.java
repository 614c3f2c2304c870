package com.belrenor.model2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The offer linked to a Campaign3, kept as its JSON text (rawJson, which Campaign3.toJson writes
 * back). The key of its name is a hidden id not in the part, so name stays unset here.
 */
public final class Campaign2 implements Serializable {
    public String name;
    public String rawJson;
    /** The linked offer's result priority, which AdResultMapper maps to a result code. */
    public int priority;

    public static Campaign2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Campaign2 campaign = new Campaign2();
        campaign.rawJson = json.toString();
        // The project's own key: the offer's hidden key for it is not in the part.
        campaign.priority = json.optInt("priority");
        return campaign;
    }
    // The reward activity's container style for a campaign with maxAge 2 (0, 2 or another); no JSON key in the part fills it.
    public int mode;
    // Read by the reward load (webview3); no JSON key in the part fills them. content: the linked
    // page's content, sent to the page as its load status; source/title: the urls a failed video or
    // image load is matched by; preloadUrl/resourceUrl: pages the preload fetches; trackings: the
    // urls the preload fetches with the images.
    public String content;
    public String source;
    public String title;
    public String preloadUrl;
    public String resourceUrl;
    public java.util.List<AdTracking> trackings;
    // Read by the native renderer (animation.NativeAdRenderer: the linked offer's orientation); no JSON key in the part fills it.
    public int orientation;
}
