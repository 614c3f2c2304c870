package ads.loader;

import alsavio.ConfigCallback;

import org.json.JSONArray;

/**
 * Forwards onLoadFail → loader.notifyAdFail and onDataReady → loader.handleLoadResponse
 * for the material loader.
 */
public final class MaterialLoadListener implements ConfigCallback {
    public final MaterialAdLoader loader;

    public MaterialLoadListener(MaterialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadFail(int code, String message) {
        loader.notifyAdFail(code, message);
    }

    @Override
    public void onDataReady(Object... args) {
        // Arguments are read by position only. Fewer than five, or a wrong type at any index,
        // throws before handleLoadResponse runs, so no response reaches the loader.
        int showAllRequestAd = (Integer) args[0];
        JSONArray showAllRequestOwnAd = (JSONArray) args[1];
        int showAllRequestThirdAd = (Integer) args[2];
        int showAllRequestData = (Integer) args[3];
        JSONArray responseTypeData = (JSONArray) args[4];
        loader.handleLoadResponse(showAllRequestAd, showAllRequestOwnAd, showAllRequestThirdAd, showAllRequestData, responseTypeData);
    }
}
