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

    /** Whether the ad view can still take the page's calls (AdWebViewClient keeps a failed navigation in the page then). */
    boolean isAvailable();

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

    /**
     * The host app as a page reads it: its package, name, version and the SDK's app id. The tree
     * names none of these keys, so they are this interface's own.
     */
    static void fillHostInfo(JSONObject host) throws org.json.JSONException {
        android.content.Context context = AppContext.getContext();
        host.put("package_name", context == null ? "" : context.getPackageName());
        host.put("app_name", AdConfigManager.getInstance().getAppName());
        host.put("version_name", AdConfigManager.getInstance().getVersionName());
        host.put("version_code", AdConfigManager.getInstance().getVersionCode());
        host.put("app_id", AdConfigManager.getInstance().getConfigId());
    }

    /** The ad's extra values (AdModel.getExtra) copied into the given object. */
    static void fillExtraInfo(JSONObject extra, AdModel adModel) throws org.json.JSONException {
        JSONObject source = adModel == null ? null : adModel.getExtra();
        if (source == null) {
            return;
        }
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            extra.put(key, source.get(key));
        }
    }

    /**
     * The ad's own fields, as the page gets them: the ad's JSON without the SDK's state (the report
     * builder of core.template puts its ad's toJson(false) where this one's result goes, with the
     * session id beside it under the same key).
     */
    static JSONObject buildAdInfo(AdModel adModel) {
        return adModel.toJson(false);
    }
}
