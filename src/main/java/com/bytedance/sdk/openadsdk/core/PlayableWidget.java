package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad view (a playable or its player) that the page's bridge handlers drive: events, seeking,
 * dislike, a trigger, and requests for more ads. The view that shows the ad implements it.
 */
public interface PlayableWidget {

    /** One page event handed on: its type, its name and its parameters. */
    class BridgeMessage {
        public String type;
        public String name;
        public JSONObject params;
    }

    JSONObject handleMessage(BridgeMessage message, int source) throws Exception;

    AdModel getAdModel();

    void seekTo(long positionMs);

    void dislike(JSONObject params);

    void trigger();

    void requestAdList(JSONObject params, ActionState callback);

    /** The ads of a list as the page reads them, one JSON object each. */
    static JSONArray toJsonArray(AdList adList) {
        JSONArray array = new JSONArray();
        if (adList != null) {
            for (AdModel ad : adList.getAds()) {
                array.put(ad.toJson(false));
            }
        }
        return array;
    }
}
