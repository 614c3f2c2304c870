/*
 * Passes config load failures and the unpacked five-part load result on to a ThirdBannerLoader.
 */
package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

public final class ResultForwarder implements ConfigCallback {
    public final ThirdBannerLoader target;

    public ResultForwarder(ThirdBannerLoader thirdBannerLoader) {
        target = thirdBannerLoader;
    }

    @Override
    public final void onLoadFail(int eventType, String cachedOnly) {
        target.notifyAdFail(eventType, cachedOnly);
    }

    @Override
    public final void onDataReady(Object... objects) {
        // Expects int, JSONArray, int, int, JSONArray in that order; anything else throws on the
        // index or the cast before handleLoadResponse runs.
        int status = (int) objects[0];
        JSONArray configArr = (JSONArray) objects[1];
        int cacheHit = (int) objects[2];
        int fromAuto = (int) objects[3];
        JSONArray adConfig = (JSONArray) objects[4];
        target.handleLoadResponse(status, configArr, cacheHit, fromAuto, adConfig);
    }
}
