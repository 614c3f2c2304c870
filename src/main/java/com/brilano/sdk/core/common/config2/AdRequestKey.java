package com.brilano.sdk.core.common.config2;

import org.json.JSONObject;

/**
 * A placement's current load as AdCacheStore keeps it: the request id, the offer it filled with,
 * and whether that ad was loaded and shown. Persisted as JSON; a restored key has no offer until
 * the placement's next load gives one.
 */
public class AdRequestKey {
    private static final String KEY_REQUEST_ID = "request_id";
    private static final String KEY_LOADED = "loaded";
    private static final String KEY_SHOWN = "shown";

    private final String requestId;
    private AdOffer adOffer;
    private AdOffer secondaryOffer;
    private boolean loaded;
    private boolean shown;

    public AdRequestKey(String requestId) {
        this.requestId = requestId;
    }

    public static AdRequestKey fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            AdRequestKey key = new AdRequestKey(object.optString(KEY_REQUEST_ID));
            key.loaded = object.optBoolean(KEY_LOADED);
            key.shown = object.optBoolean(KEY_SHOWN);
            return key;
        } catch (Throwable e) {
            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_REQUEST_ID, requestId);
            object.put(KEY_LOADED, loaded);
            object.put(KEY_SHOWN, shown);
        } catch (Throwable e) {
        }
        return object;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdOffer getAdOffer() {
        return adOffer;
    }

    /** The fallback offer BidResponse.findFallbackOffer picks among; nothing in the tree sets one, so null. */
    public AdOffer getSecondaryOffer() {
        return secondaryOffer;
    }

    public void setAdOffer(AdOffer adOffer) {
        this.adOffer = adOffer;
    }

    public void markLoaded() {
        loaded = true;
    }

    public void markShown() {
        shown = true;
    }
}
