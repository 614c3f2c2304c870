/*
 * Relays a config request's outcome to a CustomNativeAdLoader, which receives either the failure
 * code and message or five unpacked response values.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

/** Forwards load failures to loader.notifyAdFail and loaded data to loader.handleLoadResponse. */
public final class MrecLoadListener implements ConfigCallback {
    public final CustomNativeAdLoader loader;

    public MrecLoadListener(CustomNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadFail(int code, String message) {
        loader.notifyAdFail(code, message);
    }

    @Override
    public void onDataReady(Object... args) {
        // The arguments must be Integer, JSONArray, Integer, Integer, JSONArray. A shorter array,
        // a mismatched type or a null Integer throws here.
        int defaultGroup = (Integer) args[0];
        JSONArray groupsJson = (JSONArray) args[1];
        int defaultGroup2 = (Integer) args[2];
        int platformsJson = (Integer) args[3];
        JSONArray defaultGroupsJson2 = (JSONArray) args[4];
        // The loader receives the values in the same order as the array.
        loader.handleLoadResponse(defaultGroup, groupsJson, defaultGroup2, platformsJson, defaultGroupsJson2);
    }
}
